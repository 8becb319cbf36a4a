/*
 * Shows the result rows of a stocktake: name, spec, counted and system stock, stock and price
 * deviation, and undelivered quantity. Each row's is_filled flag picks the stock caption and a
 * filled or unfilled status. The adapter-wide completed flag, set through setIsCompleted, decides
 * whether the after-fill block is shown.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.View;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.InventoryProductListBean;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;

import java.util.List;

public class InventoryCompleteAdapter extends BaseRecycleAdapter<InventoryProductListBean.ListBean> {

    private List<InventoryProductListBean.ListBean> mList;
    private Context mContext;
    private boolean mIsCompleted;

    public InventoryCompleteAdapter(Context context, List<InventoryProductListBean.ListBean> datas) {
        super(context, datas);
        mList = datas;
        mContext = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int i) {
        InventoryProductListBean.ListBean bean = mList.get(i);
        holder.setText(R.id.tv_inventoryComplete_name, bean.getName());
        holder.setText(R.id.tv_inventoryComplete_spec, bean.getSpecifications());
        // Counts pass through NumberUtils.saveInt and get a leading space to follow the caption.
        holder.setText(R.id.tv_inventoryComplete_ivNum, " " + NumberUtils.saveInt(bean.getNow_stocks()));
        holder.setText(R.id.tv_inventoryComplete_scNum, " " + NumberUtils.saveInt(bean.getPre_stocks()));
        // The price deviation is shown only when the shop permission check for "4" passes;
        // otherwise it is masked.
        if (GetActualValues.checkShopPower("4")) {
            holder.setText(R.id.tv_inventoryComplete_lossMoney, " " + bean.getPrice_deviation());
        } else {
            holder.setText(R.id.tv_inventoryComplete_lossMoney, "***");
        }
        holder.setText(R.id.tv_inventoryComplete_lossNum, " " + NumberUtils.saveInt(bean.getStocks_deviation()));

        double filled = bean.getIs_filled();
        // Only an is_filled value of exactly 1 counts as filled; any other value is treated as not
        // filled. This visibility is overridden below by mIsCompleted.
        holder.setVisibility(R.id.ll_inventoryComplete_af, 1 == filled ? true : false);
        // 库存文案
        String stocksTitle = 1 == filled ? "补齐前库存数量：" : "系统库存数量：";
        holder.setText(R.id.tv_inventoryComplete_stocks_title, stocksTitle);
        holder.setVisibility(R.id.tv_inventoryComplete_status, true);
        // For example, is_filled 1 gives the caption "补齐前库存数量：" and a dark gray "已补齐" status,
        // while 0 gives "系统库存数量：" and an orange "未补齐".
        if (1 == filled) {
            holder.setText(R.id.tv_inventoryComplete_status, "已补齐");
            holder.setTextColor(R.id.tv_inventoryComplete_status, R.color.dark_gray);
        } else {
            holder.setText(R.id.tv_inventoryComplete_status, "未补齐");
            holder.setTextColor(R.id.tv_inventoryComplete_status, R.color.Orange);
        }
        // afStock
        holder.getView(R.id.tv_inventoryComplete_afStock).setVisibility(bean.getIs_filled() == 1 ? View.VISIBLE : View.GONE);
        // cmNumber
        holder.getView(R.id.tv_inventoryComplete_cmNumber).setVisibility(bean.getIs_filled() == 1 ? View.VISIBLE : View.GONE);
        // The completed flag has the final say on the after-fill block, and the two after-fill
        // counts are filled in only then.
        if (mIsCompleted) {
            holder.getView(R.id.ll_inventoryComplete_af).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_inventoryComplete_afStock, " " + NumberUtils.saveInt(bean.getNow_stocks()));
            holder.setText(R.id.tv_inventoryComplete_cmNumber, " " + NumberUtils.saveInt(bean.getStocks_deviation()));
        } else {
            holder.getView(R.id.ll_inventoryComplete_af).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_inventoryComplete_unshipped, NumberUtils.saveInt(bean.getUndelivered_quantity()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_inventory_complete;
    }

    /**
     * Applies to every row, so a full refresh rebinds them all.
     */
    public void setIsCompleted(boolean isCompleted) {
        this.mIsCompleted = isCompleted;
        notifyDataSetChanged();
    }

}

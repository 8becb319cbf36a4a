/*
 * Shows one row per inventory-count session: name, a filled summary, the profit or loss result,
 * creation time and maker, plus a status marker hidden when status is 2. Row taps and delete taps
 * both go through one OnEditClickListener, which receives the bind-time position. That listener
 * must be set before either view is tapped.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.View;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.InventoryListBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;

import java.util.List;

public class InventoryListAdapter extends BaseRecycleAdapter<InventoryListBean.ListBean> {


    private Context mContext;
    private List<InventoryListBean.ListBean> mList;
    private OnEditClickListener mListener;

    public InventoryListAdapter(Context context, List<InventoryListBean.ListBean> list) {
        super(context, list);
        mList = list;
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_inventory_detial;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        final InventoryListBean.ListBean mBean = mList.get(position);
        final int status = mBean.getStatus();
        final double price_filled = mBean.getPrice_filled();
        holder.setText(R.id.tv_inventoryItem_name, mBean.getName());
        // A product_count_filled of zero or less shows the not-filled text; otherwise the counts
        // are formatted, with the loss count made positive, so a loss count of -3 reads as 3 items
        // out.
        holder.setText(R.id.tv_inventoryItem_info, mBean.getProduct_count_filled() <= 0 ? "未补齐" : String.format("已补齐：%s种商品，出库%s件，入库%s件",
                NumberUtils.saveInt(mBean.getProduct_count_filled()),
                NumberUtils.saveInt(Math.abs(mBean.getProduct_count_filled_loss())),
                NumberUtils.saveInt(mBean.getProduct_count_filled_profit())));
        // Shows "无" when nothing is filled; otherwise amounts appear only if
        // GetActualValues.checkShopPower("4") is true, else "***". A positive price_filled takes
        // the profit format with a plus sign, while zero or a negative value takes the loss
        // format, so 0 prints as a loss.
        holder.setText(R.id.tv_inventoryItem_result, String.format("补齐结果：%s", mBean.getProduct_count_filled() <= 0 ? "无" : GetActualValues.checkShopPower("4") ? (price_filled > 0 ? String.format("盈+%s元", NumberUtils.saveTwo(price_filled)) : String.format("亏%s元", NumberUtils.saveTwo(price_filled))) : "***"));
        holder.setText(R.id.tv_inventoryItem_time, String.format("创建时间：%s", DataUtils.stampToDate("yyyy.MM.dd HH:mm", mBean.getCreated())));
        // Maker info may be null, in which case an empty string is passed to DefaultUtil.getString
        // instead of the true name.
        holder.setText(R.id.tv_inventoryItem_maker, String.format("盘点人：%s", DefaultUtil.getString(mBean.getMaker_info() != null ? mBean.getMaker_info().getTruename() : "")));
        holder.setVisibility(R.id.tv_inventoryItem_status, status != 2);
        holder.getView(R.id.ll_inventory_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read from the bean again at tap time rather than from the bind-time
                // copy in status.
                mListener.onEditClick(mBean.getStatus(), position, mBean);
            }
        });
        holder.getView(R.id.tv_delete_inventory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDeleteClick(position);
            }
        });
    }

    /**
     * 设置点击编辑
     */
    public void setOnEditClickListener(OnEditClickListener listener) {
        mListener = listener;
    }

    public interface OnEditClickListener {
        /**
         * 点击编辑
         */
        void onEditClick(int status, int position, InventoryListBean.ListBean mBean);

        /**
         * 点击删除
         */
        void onDeleteClick(int position);
    }
}

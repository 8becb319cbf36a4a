/*
 * Binds inventory-count result rows from a list into RecyclerView rows, showing name, spec, stock
 * and deviation figures, and lets the user toggle each row's is_filled flag by tapping its name
 * area. A toggle writes straight into the list given to the constructor, redraws that one row,
 * then notifies the registered OnItemClickListener so the owner can react to the changed flags.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.View;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.InventoryProductListBean;
import com.calritia.snailshop.utils.NumberUtils;

import java.util.List;

@Deprecated
public class InventoryEditCompleteAdapter extends BaseRecycleAdapter<InventoryProductListBean.ListBean> {

    /**
     * Kept as the list passed to the constructor; toggles change its beans in place rather than a
     * copy.
     */
    private List<InventoryProductListBean.ListBean> mList;
    private Context mContext;
    private OnItemClickListener mListener;
    public InventoryEditCompleteAdapter(Context context, List<InventoryProductListBean.ListBean> list) {
        super(context, list);
        mList = list;
        mContext = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        InventoryProductListBean.ListBean mBean = mList.get(position);
        holder.setText(R.id.tv_inventoryEditComplete_name, mBean.getName());
        holder.setText(R.id.tv_inventoryEditComplete_spec, mBean.getSpecifications());
        holder.setText(R.id.tv_inventoryEditComplete_ivNum, " " + NumberUtils.saveInt(mBean.getNow_stocks()));                         //库存数量
        holder.setText(R.id.tv_inventoryEditComplete_scNum, " " + NumberUtils.saveInt(mBean.getPre_stocks()));
        holder.setText(R.id.tv_inventoryEditComplete_lossMoney, " " + mBean.getPrice_deviation());
        holder.setText(R.id.tv_inventoryEditComplete_lossNum, " " + NumberUtils.saveInt(mBean.getStocks_deviation()));
        holder.setText(R.id.tv_inventoryEditComplete_afStock, " " + NumberUtils.saveInt(mBean.getNow_stocks()));
        holder.setText(R.id.tv_inventoryEditComplete_cmNumber, " " + NumberUtils.saveInt(mBean.getStocks_deviation()));
        // is_filled is a double and only exactly 1 counts as filled, so 1.0 selects the row and
        // any other value, such as 0.0 or 0.5, deselects it.
        final double isFilled = mBean.getIs_filled();
        if (isFilled == 1) {
            holder.getView(R.id.ll_inventoryEditComplete_name).setSelected(true);
        } else {
            holder.getView(R.id.ll_inventoryEditComplete_name).setSelected(false);
        }
        holder.getView(R.id.ll_inventoryEditComplete_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tests the value captured at bind time; notifyItemChanged rebinds the row with
                // the new flag, so successive taps alternate 1.0, 0.0, 1.0.
                if (isFilled == 1) {//已补齐
                    mList.get(position).setIs_filled(0.0);

                } else {
                    mList.get(position).setIs_filled(1.0);

                }
                notifyItemChanged(position);
                // Runs after the row refresh is queued; a listener must be set through
                // setOnItemClickListener before any tap.
                mListener.onItemClick();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick();

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_inventory_edit_complete;
    }
}

/*
 * Lists products in an editable stocktake: each row shows the name with its spec, the system stock
 * and the counted number, and reports taps back through OnDeleteProductClickListener. An
 * adapter-wide flag, set with setIsShowReduce, shows a minus icon that opens the row's swipe menu.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.View;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.InventoryProductListBean;
import com.calritia.snailshop.utils.NumberUtils;

import java.util.List;

public class InventoryEditAdapter extends BaseRecycleAdapter<InventoryProductListBean.ListBean> {

    private List<InventoryProductListBean.ListBean> mList;
    private Context mContext;
    /**
     * Must be set before any row is tapped, as the click handlers call it directly.
     */
    private OnDeleteProductClickListener mListener;
    private boolean mIsShowReduce;

    public InventoryEditAdapter(Context context, List<InventoryProductListBean.ListBean> datas) {
        super(context, datas);
        mList = datas;
        mContext = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        final InventoryProductListBean.ListBean bean = mList.get(position);
        holder.setText(R.id.tv_inventoryEdit_name, String.format("%s %s", bean.getName(), bean.getSpecifications()));
        holder.setText(R.id.tv_inventoryEdit_stocks, NumberUtils.saveInt(bean.getPre_stocks()));
        holder.setText(R.id.tv_inventoryEdit_number, NumberUtils.saveInt(bean.getNow_stocks()));
        // 输入框点击事件
        holder.getView(R.id.tv_inventoryEdit_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at this bind and the bean's stocktaking id, not its
                // product id; handlers are replaced on each bind, so a recycled row reports its
                // current item.
                mListener.showKeyboard(position, bean.getStocktaking_id());
            }
        });
        // 删除
        holder.getView(R.id.tv_inventoryEdit_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete callback gets the bean's id field, unlike the keyboard callback
                // above.
                mListener.onDeleteClick(position, bean.getId());
            }
        });
        // 右滑减按钮是否显示
        if (mIsShowReduce) {
            // Set on each bind, shown or gone, so recycled rows follow the current flag.
            holder.getView(R.id.iv_inventoryEdit_reduce).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_inventoryEdit_reduce).setVisibility(View.GONE);
        }
        // 右滑减按钮
        holder.getView(R.id.iv_inventoryEdit_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expands the swipe layout of this row's own holder.
                holder.getSwipeMenuLayout(R.id.swipe_inventoryEdit).smoothExpand();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_inventory_edit;
    }

    public void setOnDeleteProductClickListener(OnDeleteProductClickListener listener) {
        this.mListener = listener;
    }

    public void setIsShowReduce(boolean isShowReduce) {
        this.mIsShowReduce = isShowReduce;
        // A full refresh so every visible row picks up the new icon visibility.
        notifyDataSetChanged();
    }

    public interface OnDeleteProductClickListener {

        void onDeleteClick(int position, int id);

        void showKeyboard(int position, int stocktakingId);

        void inventoryProduct(int position, int id, int num);
    }
}

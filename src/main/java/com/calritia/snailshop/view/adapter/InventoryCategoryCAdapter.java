/*
 * Lists product categories by name and marks one chosen position with a selected root view and
 * orange text; all other rows get light grey text.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ProductCategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InventoryCategoryCAdapter extends BaseQuickAdapter<ProductCategoryBean, BaseViewHolder> {

    /**
     * -1 matches no layout position, so nothing is marked until setChosePosition is called.
     */
    private int mChosePos = -1;

    public InventoryCategoryCAdapter(List<ProductCategoryBean> data) {
        super(R.layout.item_inventory_c_add_category, data);
    }

    /**
     * Only stores the index; rows change once the adapter is notified.
     */
    public void setChosePosition(int position) {
        mChosePos = position;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductCategoryBean baseRecyclerBean) {
        baseViewHolder.setText(R.id.btv_item_icc_name, baseRecyclerBean.getName());

        // Compared with the holder's layout position; both states are set on every bind, so reused
        // rows drop an old highlight.
        baseViewHolder.getView(R.id.rl_item_cc_root).setSelected(mChosePos == baseViewHolder.getLayoutPosition());
        baseViewHolder.setTextColor(R.id.btv_item_icc_name,
                mChosePos == baseViewHolder.getLayoutPosition()
                        ? mContext.getResources().getColor(R.color.Orange)
                        : mContext.getResources().getColor(R.color.light_gray));
    }
}

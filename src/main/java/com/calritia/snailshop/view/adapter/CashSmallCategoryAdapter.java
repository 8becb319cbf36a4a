/*
 * Lists small categories as name rows and marks as selected the row whose layout position equals
 * mSelectedPosition, so the layout's selected-state styling highlights it.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CashSmallCategoryAdapter extends BaseQuickAdapter<CategoryInfo.ListBean, BaseViewHolder> {

    //选中位置
    private int mSelectedPosition;

    public CashSmallCategoryAdapter(List<CategoryInfo.ListBean> data) {
        super(R.layout.item_cash_small_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfo.ListBean item) {
        helper.setText(R.id.tv_item_csc_name, DefaultUtil.getString(item.getName()))
                .getView(R.id.tv_item_csc_name).setSelected(helper.getLayoutPosition() == mSelectedPosition);
    }

    /**
     * The setter only stores the position, so the caller must refresh the adapter for rows to
     * redraw. Before any call the position is 0, so the first row starts selected.
     */
    public void setmSelectedPosition(int position) {
        this.mSelectedPosition = position;
    }
}

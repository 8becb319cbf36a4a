/*
 * Binds category names into single-layout rows, shortening each name through DefaultUtil with a
 * limit of 4. A row is marked selected when its layout position equals a stored index.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LeftCategoryAdapter extends BaseQuickAdapter<CategoryInfo, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is selected until the setter is called.
     */
    private int mSelectedPosition;

    public LeftCategoryAdapter(List<CategoryInfo> data) {
        super(R.layout.item_left_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfo item) {
        helper.setText(R.id.tv_item_lc_name, DefaultUtil.getCenterMaxLengthText(item.getName(), 4))
                .getView(R.id.tv_item_lc_name).setSelected(helper.getLayoutPosition() == mSelectedPosition);
    }

    /**
     * Only stores the index; rows show the new selection once the adapter is told to rebind them.
     */
    public void setmSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }
}

/*
 * Lists category names, marking only the row at mSelectedPosition as selected. That position
 * starts at 0, so the first row begins selected.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ElmCategoryAdapter extends BaseQuickAdapter<CategoryInfo, BaseViewHolder> {
    private int mSelectedPosition;

    public ElmCategoryAdapter(List<CategoryInfo> data) {
        super(R.layout.item_elm_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfo item) {
        helper.setText(R.id.tv_item_elm_name, DefaultUtil.getString(item.getName())).getView(R.id.tv_item_elm_name).setSelected(helper.getLayoutPosition() == mSelectedPosition);

    }

    /**
     * Only stores the position; the caller must refresh the old and new rows for the highlight to
     * move.
     */
    public void setmSelectedPosition(int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
    }
}

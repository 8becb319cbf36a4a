/*
 * Binds top-level category names, passed through DefaultUtil.getString, into rows and marks the
 * row whose layout position equals the stored selected index.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MSBigCategoryAdapter extends BaseQuickAdapter<CategoryInfo, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row starts selected.
     */
    private int mSelectedPosition;

    public MSBigCategoryAdapter(List<CategoryInfo> data) {
        super(R.layout.item_ms_big_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfo item) {
        helper.setText(R.id.tv_item_ms_big_name, DefaultUtil.getString(item.getName()))
                .getView(R.id.tv_item_ms_big_name).setSelected(helper.getLayoutPosition() == mSelectedPosition);
    }

    /**
     * Only stores the index; the highlight moves once the affected rows are rebound.
     */
    public void setmSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }
}

/*
 * Binds category names, passed through DefaultUtil.getString, into rows and marks the row whose
 * layout position equals the stored selected index.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MPMCategoryAdapter extends BaseQuickAdapter<CategoryInfo, BaseViewHolder> {
    /**
     * Defaults to 0, selecting the first row.
     */
    private int mSelectedPosition;

    public MPMCategoryAdapter(List<CategoryInfo> data) {
        super(R.layout.item_msm_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfo item) {
        helper.setText(R.id.tv_item_msm_name, DefaultUtil.getString(item.getName()))
                .getView(R.id.tv_item_msm_name).setSelected(helper.getLayoutPosition() == mSelectedPosition);
    }

    /**
     * Stores the index only; rows already bound keep their old state until they are rebound.
     */
    public void setmSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }
}

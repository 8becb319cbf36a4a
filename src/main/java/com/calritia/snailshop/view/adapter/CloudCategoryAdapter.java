/*
 * Lists cloud categories as short name tags. The tag at the stored selected position, which starts
 * at 0, is marked as selected.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CloudCategoryInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CloudCategoryAdapter extends BaseQuickAdapter<CloudCategoryInfo, BaseViewHolder> {

    //选中项
    private int mSelectedPosition;

    public CloudCategoryAdapter(List<CloudCategoryInfo> data) {
        super(R.layout.item_left_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudCategoryInfo item) {
        // The check compares layout positions, so the highlight follows a position rather than a
        // category item.
        helper.setText(R.id.tv_item_lc_name, DefaultUtil.getCenterMaxLengthText(item.getName(), 4))
                .getView(R.id.tv_item_lc_name).setSelected(helper.getLayoutPosition() == mSelectedPosition);
    }

    /**
     * Only stores the position. The caller must refresh the adapter for the highlight to move.
     */
    public void setmSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }
}

/*
 * Binds top-level category names to rows whose text view is selected only at mSelectedPosition,
 * which starts at 0. Each name is passed through DefaultUtil.getCenterMaxLengthText with a limit
 * of 4.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TopCategoryAdapter extends BaseQuickAdapter<CategoryInfo.ListBean, BaseViewHolder> {

    private int mSelectedPosition;

    public TopCategoryAdapter(List<CategoryInfo.ListBean> listBeans) {
        super(R.layout.item_top_category, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryInfo.ListBean item) {

        holder.setText(R.id.tv_item_tc_name, DefaultUtil.getCenterMaxLengthText(item.getName(), 4))
                .getView(R.id.tv_item_tc_name).setSelected(holder.getLayoutPosition() == mSelectedPosition);
    }

    /**
     * Stores the index without refreshing. Call a notify method afterwards so convert runs again
     * and the selected state moves to the new row.
     */
    public void setmSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }
}

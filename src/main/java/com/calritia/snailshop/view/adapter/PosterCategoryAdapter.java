/*
 * Shows poster categories as a list in which the row at one stored position is marked selected.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PosterCategoryBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import static com.calritia.snailshop.R.id.*;

public class PosterCategoryAdapter extends BaseQuickAdapter<PosterCategoryBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is selected until another position is set.
     */
    private int mSelectedPosition;

    public PosterCategoryAdapter(List<PosterCategoryBean> data) {
        super(R.layout.item_poster_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterCategoryBean item) {
        helper.setText(tv_item_poster_category_name, DefaultUtil.getString(item.getName()))
                .getView(tv_item_poster_category_name)
                .setSelected(helper.getLayoutPosition() == mSelectedPosition);
    }

    /**
     * Rebinds every row, so the old selection is cleared and the new one is set. A value outside
     * the list leaves no row selected.
     */
    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}

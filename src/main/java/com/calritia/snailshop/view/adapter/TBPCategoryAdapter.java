/*
 * Binds category beans to single-text rows and marks the text view at mSelectedPosition as
 * selected, so its layout can style that row differently. The int field starts at 0, so the first
 * row is highlighted until a new index is set.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PosterCategoryBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TBPCategoryAdapter extends BaseQuickAdapter<PosterCategoryBean, BaseViewHolder> {

    private int mSelectedPosition;

    public TBPCategoryAdapter(List<PosterCategoryBean> data) {
        super(R.layout.item_tbp_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterCategoryBean item) {
        helper.setText(R.id.tv_item_tbp_name, DefaultUtil.getString(item.getName()))
                .getView(R.id.tv_item_tbp_name).setSelected(helper.getLayoutPosition() == mSelectedPosition);

    }

    /**
     * Only stores the index and does not redraw anything. The caller must notify the adapter
     * afterwards so convert runs again and the highlight moves.
     */
    public void setmSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }
}

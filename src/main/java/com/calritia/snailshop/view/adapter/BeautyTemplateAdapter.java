/*
 * Displays template logos and marks the one at mChoosePosition by setting its selection view
 * selected. Logos load with Glide, showing the preparing drawable while loading and on error.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BeautyTemplateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class BeautyTemplateAdapter extends BaseQuickAdapter<BeautyTemplateBean.ListBean, BaseViewHolder> {
    /**
     * This defaults to 0, so the first row is selected before any choice is made. The setter only
     * stores the value and does not refresh any rows.
     */
    private int mChoosePosition;

    public BeautyTemplateAdapter(List<BeautyTemplateBean.ListBean> data) {
        super(R.layout.item_beauty_template, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeautyTemplateBean.ListBean item) {
        helper.getView(R.id.v_item_beauty_template_select).setSelected(helper.getLayoutPosition() == mChoosePosition);
        GlideApp.with(mContext)
                .load(item.getLogo())
                .placeholder(R.drawable.preparing)
                .error(R.drawable.preparing)
                .into((ImageView) helper.getView(R.id.iv_item_beauty_template));
    }

    public void setmChoosePosition(int mChoosePosition) {
        this.mChoosePosition = mChoosePosition;
    }
}

/*
 * Binds a list of activity entries for the TV box rolling display, each with a note text and a
 * background image. Images load as animated GIFs through Glide. Entries without an image use a
 * bundled default poster.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ActivityBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class TvBoxRollAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    public TvBoxRollAdapter(List<ActivityBean> data) {
        super(R.layout.item_tv_box_roll, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        helper.setText(R.id.tv_item_tv_box_roll_desc, DefaultUtil.getString(item.getMark()));
        // With no image URL a pending load is cleared and the default poster is set, which also
        // replaces whatever a recycled row showed last.
        if (TextUtils.isEmpty(item.getImage())) {
            GlideApp.with(mContext).clear((ImageView) helper.getView(R.id.iv_item_tv_box_roll_bk));
            helper.setImageResource(R.id.iv_item_tv_box_roll_bk, R.drawable.default_tv_box_poster);
        } else {
            // asGif decodes the source as an animation. The target size is fixed at 335 by 185 dp
            // converted to pixels, whatever the source size.
            GlideApp.with(mContext)
                    .asGif()
                    .load(item.getImage())
                    .override(DensityUtil.dip2px(mContext, 335), DensityUtil.dip2px(mContext, 185))
                    .into((ImageView) helper.getView(R.id.iv_item_tv_box_roll_bk));
        }
    }
}

/*
 * Binds each ActivityBean to a broadcast row. The description and mark fill the two text fields, a
 * settings area is registered for child clicks, and the background shows either a default poster
 * or a GIF loaded from the image URL.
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

public class TvBoxBroadcastAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

    public TvBoxBroadcastAdapter(List<ActivityBean> data) {
        super(R.layout.item_tv_box_broadcast, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        // Taps on the settings container arrive through the adapter's item-child click listener,
        // so the owning screen must set that listener to react to them.
        helper.setText(R.id.tv_item_tv_box_broadcast_title, DefaultUtil.getString(item.getDesc()))
                .setText(R.id.tv_item_tv_box_broadcast_desc, DefaultUtil.getString(item.getMark()))
                .addOnClickListener(R.id.ll_item_tv_box_broadcast_set);

        //背景
        if (TextUtils.isEmpty(item.getImage())) {
            // Rows are recycled, so any Glide load still pending on this ImageView from an earlier
            // item is cleared first; otherwise it could finish later and cover the default poster.
            GlideApp.with(mContext).clear((ImageView) helper.getView(R.id.iv_item_tv_box_broadcast_bk));
            helper.setImageResource(R.id.iv_item_tv_box_broadcast_bk, R.drawable.default_tv_box_poster);
        } else {
            // The image is requested as a GIF and sized to 335 by 185 dp, converted to pixels for
            // the screen density.
            GlideApp.with(mContext).asGif().load(item.getImage())
                    .override(DensityUtil.dip2px(mContext, 335), DensityUtil.dip2px(mContext, 185))
                    .into((ImageView) helper.getView(R.id.iv_item_tv_box_broadcast_bk));
        }
    }
}

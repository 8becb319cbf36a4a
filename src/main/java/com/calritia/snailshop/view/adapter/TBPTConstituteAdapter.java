/*
 * Binds home icon beans to rows that show a caption and a small icon loaded with Glide without
 * animation.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.HomeIconBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class TBPTConstituteAdapter extends BaseQuickAdapter<HomeIconBean, BaseViewHolder> {

    public TBPTConstituteAdapter(List<HomeIconBean> data) {
        super(R.layout.item_tbpt_constitute, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeIconBean item) {
        helper.setText(R.id.tv_item_tbpt_constitute_info, DefaultUtil.getString(item.getName()));

        // The icon is decoded at a fixed 20x20dp size converted to pixels. The same constitute
        // drawable is used as placeholder and error image, so the slot is filled while loading and
        // after a failure.
        GlideApp.with(mContext).load(item.getDrawable())
                .dontAnimate()
                .placeholder(R.drawable.icon_tv_box_constitute_img)
                .error(R.drawable.icon_tv_box_constitute_img)
                .override(DensityUtil.dip2px(mContext, 20f), DensityUtil.dip2px(mContext, 20f))
                .into((ImageView) helper.getView(R.id.iv_item_tbpt_constitute_icon));
    }
}

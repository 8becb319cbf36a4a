/*
 * Binds poster list items: name and category text with fixed fallback labels, a small level icon,
 * and a cover image that is cropped and rounded.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomePosterAdapter extends BaseQuickAdapter<PosterBean.ListBean, BaseViewHolder> {


    public HomePosterAdapter(List<PosterBean.ListBean> data) {
        super(R.layout.item_home_poster, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterBean.ListBean item) {
        // The category name comes from kind_info when present. When kind_info is null, an empty
        // string is passed with 海报分类 as the fallback.
        helper.setText(R.id.tv_item_home_poster_name, DefaultUtil.getString(item.getName(), "海报名称"))
                .setText(R.id.tv_item_home_poster_category, DefaultUtil.getString(item.getKind_info() != null ? item.getKind_info().getName() : "", "海报分类"));
        // A missing or failing level icon loads the transparent color, leaving the slot blank.
        GlideApp.with(mContext).load(item.getLevel_icon()).error(R.color.transparent).dontAnimate().into(((ImageView) helper.getView(R.id.iv_item_home_poster_plus)));
        // The cover is requested at 100 by 120 dp, center-cropped and then given 10-pixel rounded
        // corners on all four sides, in that order.
        GlideApp.with(mContext).load(item.getLogo())
                .placeholder(R.drawable.default_tv_box_poster).error(R.drawable.default_tv_box_poster)
                .override(DensityUtil.dip2px(mContext, 100), DensityUtil.dip2px(mContext, 120))
                .dontAnimate()
                .transform(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(((ImageView) helper.getView(R.id.iv_item_home_poster)));

    }
}

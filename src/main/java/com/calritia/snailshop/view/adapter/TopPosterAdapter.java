/*
 * Binds poster beans to tiles that show a level icon over a rounded background image. Both images
 * are loaded with Glide without animation.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TopPosterAdapter extends BaseQuickAdapter<PosterBean.ListBean, BaseViewHolder> {

    public TopPosterAdapter(List<PosterBean.ListBean> listBeans) {
        super(R.layout.item_top_poster, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, PosterBean.ListBean item) {
        // A missing or failed level icon falls back to a transparent color, so nothing visible is
        // drawn in its place.
        GlideApp.with(mContext).load(item.getLevel_icon())
                .error(R.color.transparent)
                .dontAnimate()
                .into((ImageView) holder.getView(R.id.iv_item_poster_plus));

        // No override is given, so Glide sizes the logo from the target view. CenterCrop runs
        // before the 10dp rounded corners, applied with zero margin on all corners, so the corners
        // are cut from the cropped bitmap.
        GlideApp.with(mContext).load(item.getLogo())
                .placeholder(R.drawable.default_tv_box_poster)
                .error(R.drawable.default_tv_box_poster)
                .dontAnimate()
                .transform(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dip2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) holder.getView(R.id.iv_item_poster_bk));
    }
}

/*
 * Binds poster picker rows: category, name, free badge, level icon and a rounded 160 by 90 dp
 * thumbnail for each PosterBean.ListBean.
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

public class TvBoxPosterAdapter extends BaseQuickAdapter<PosterBean.ListBean, BaseViewHolder> {

    public TvBoxPosterAdapter(List<PosterBean.ListBean> data) {
        super(R.layout.item_tv_box_poster, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterBean.ListBean item) {
        // The free badge is visible only when is_free is 1; otherwise it is removed from layout.
        helper.setText(R.id.tv_item_tv_box_poster_category, DefaultUtil.getString(item.getCategory_name()))
                .setText(R.id.tv_item_tv_box_poster_name, DefaultUtil.getString(item.getName()))
                .setGone(R.id.iv_item_tv_box_free, item.getIs_free() == 1);
        // A missing level icon resolves to a transparent color instead of a broken image.
        GlideApp.with(mContext).load(item.getLevel_icon()).error(R.color.transparent).dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_item_tv_box_animate));
        // The logo URL is passed on as is, without the DefaultUtil wrapper the text fields use;
        // for a null URL with no fallback drawable set, Glide shows the error drawable.
        initPoster(helper, item.getLogo());
    }

    private void initPoster(BaseViewHolder helper, String url) {
        // Center crop runs before rounding, so the 10 dp corners are cut from the cropped 160 by
        // 90 dp image.
        GlideApp.with(mContext).load(url).dontAnimate()
                .placeholder(R.drawable.default_tv_box_poster)
                .error(R.drawable.default_tv_box_poster)
                .override(DensityUtil.dip2px(mContext, 160), DensityUtil.dip2px(mContext, 90))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(
                        DensityUtil.dip2px(mContext, 10), 0,
                        RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_tv_box_poster));
    }
}

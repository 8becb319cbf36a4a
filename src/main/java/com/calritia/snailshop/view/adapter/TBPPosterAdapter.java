/*
 * Binds poster list beans to cards that show a name, a free badge, a small level icon and a
 * rounded background image. convert sets the text and the badge, then initPoster starts two
 * separate Glide loads into views of the same holder.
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

public class TBPPosterAdapter extends BaseQuickAdapter<PosterBean.ListBean, BaseViewHolder> {
    public TBPPosterAdapter(List<PosterBean.ListBean> data) {
        super(R.layout.item_tbp_poster, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterBean.ListBean item) {
        // setGone keeps the free badge visible only when is_free equals 1 and hides it for any
        // other value. Because the call runs on every bind, a recycled row never keeps a stale
        // badge.
        helper.setText(R.id.tv_item_tbp_poster_name, DefaultUtil.getString(item.getName()))
                .setGone(R.id.iv_item_tbp_poster_free, item.getIs_free() == 1);

        initPoster(helper, item);
    }

    private void initPoster(BaseViewHolder helper, PosterBean.ListBean item) {
        // A failed load of the level icon resolves to a transparent color, so no broken image
        // appears over the card.
        GlideApp.with(mContext).load(item.getLevel_icon())
                .error(R.color.transparent)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_item_tbp_poster_animate));

        // CenterCrop runs before the rounded-corner transformation, so the 10dp corners are cut
        // from the bitmap already cropped to 250x140dp. The default poster drawable serves as both
        // the placeholder and the error image.
        GlideApp.with(mContext).load(DefaultUtil.getString(item.getLogo(), ""))
                .placeholder(R.drawable.default_tv_box_poster)
                .error(R.drawable.default_tv_box_poster)
                .dontAnimate()
                .override(DensityUtil.dip2px(mContext, 250f), DensityUtil.dip2px(mContext, 140f))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dip2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_tbp_poster_bk));
    }
}

/*
 * Binds poster rows in a large card layout. Each row shows the category, name, a description with
 * fixed fallback text, the free badge, a fixed icon, a level icon and a 335 by 185 dp rounded
 * poster.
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

public class TvBoxPosterColAdapter extends BaseQuickAdapter<PosterBean.ListBean, BaseViewHolder> {

    public TvBoxPosterColAdapter(List<PosterBean.ListBean> data) {
        super(R.layout.item_tv_box_poster_col, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterBean.ListBean item) {
        // The mark line passes a fixed fallback text to DefaultUtil.getString. The badge is
        // visible only when is_free is 1, and the fixed icon is set again on every bind, so
        // recycled rows always carry it.
        helper.setText(R.id.tv_item_tbpc_category, DefaultUtil.getString(item.getCategory_name()))
                .setText(R.id.tv_item_tbpc_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_tbpc_desc, DefaultUtil.getString(item.getMark(), "暂无描述"))
                .setGone(R.id.iv_item_tbpc_free, item.getIs_free() == 1)
                .setImageResource(R.id.iv_item_tbpc_col, R.drawable.icon_tv_box_col);
        // A failed or absent level icon becomes transparent rather than a broken image.
        GlideApp.with(mContext).load(item.getLevel_icon()).error(R.color.transparent).dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_item_tbpc_col_animate));

        initPoster(helper, DefaultUtil.getString(item.getLogo()));
    }

    private void initPoster(BaseViewHolder helper, String url) {
        // This is the same load pipeline as the smaller poster rows, but at 335 by 185 dp: center
        // crop, then 10 dp corners, with the default poster shown while loading and on error.
        GlideApp.with(mContext).load(url).dontAnimate()
                .placeholder(R.drawable.default_tv_box_poster)
                .error(R.drawable.default_tv_box_poster)
                .override(DensityUtil.dip2px(mContext, 335), DensityUtil.dip2px(mContext, 185))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(
                        DensityUtil.dip2px(mContext, 10), 0,
                        RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_tbpc_poster));
    }
}

/*
 * Binds a poster row with its name, a level badge and a rounded poster image, both images loaded
 * with Glide.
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

import static com.calritia.snailshop.R.id.*;

public class PosterAdapter extends BaseQuickAdapter<PosterBean.ListBean, BaseViewHolder> {

    public PosterAdapter(List<PosterBean.ListBean> data) {
        super(R.layout.item_poster_re, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterBean.ListBean item) {
        helper.setText(tv_item_poster_name, DefaultUtil.getString(item.getName()));

        // A failed badge load leaves the view transparent, and dontAnimate stops a fade-in when a
        // recycled row receives a new image.
        GlideApp.with(mContext)
                .load(item.getLevel_icon())
                .error(R.color.transparent)
                .dontAnimate().into((ImageView) helper.getView(iv_item_poster_plus));

        // The logo is decoded at 300×450, center-cropped, then given 10 dp corners on all sides.
        // The crop runs first, so the corners are rounded on the final shape. The default poster
        // drawable fills the view while loading and on error.
        GlideApp.with(mContext)
                .load(item.getLogo())
                .placeholder(R.drawable.default_tv_box_poster)
                .error(R.drawable.default_tv_box_poster)
                .override(300, 450)
                .dontAnimate()
                .transform(
                        new CenterCrop(),
                        new RoundedCornersTransformation(DensityUtil.dip2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(iv_item_poster_bk));
    }
}

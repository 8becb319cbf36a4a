/*
 * Binds collected posters into the same row layout as PosterAdapter, reading the name, level badge
 * and logo from each item's poster info.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PosterColBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import static com.calritia.snailshop.R.id.*;

public class PosterColAdapter extends BaseQuickAdapter<PosterColBean.ListBean, BaseViewHolder> {

    public PosterColAdapter(List<PosterColBean.ListBean> data) {
        super(R.layout.item_poster_re, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterColBean.ListBean item) {
        // Items without poster info are shown with an empty name and cleared images.
        if (item.getPoster_info() == null) {
            helper.setText(tv_item_poster_name, "");
            // Clearing the Glide targets cancels any load still pending for a recycled row, so
            // that load cannot overwrite the default image set next.
            GlideApp.with(mContext).clear((ImageView) helper.getView(iv_item_poster_plus));
            GlideApp.with(mContext).clear((ImageView) helper.getView(iv_item_poster_bk));
            helper.setImageResource(iv_item_poster_bk, R.drawable.default_tv_box_poster);
            return;
        }

        helper.setText(tv_item_poster_name, DefaultUtil.getString(item.getPoster_info().getName()));

        GlideApp.with(mContext)
                .load(item.getPoster_info().getLevel_icon())
                .error(R.color.transparent)
                .dontAnimate().into((ImageView) helper.getView(iv_item_poster_plus));

        // Unlike PosterAdapter, this load sets no fixed decode size, and the corner radius of 10
        // is passed as is rather than converted from dp.
        GlideApp.with(mContext)
                .load(item.getPoster_info().getLogo())
                .placeholder(R.drawable.default_tv_box_poster)
                .error(R.drawable.default_tv_box_poster)
                .transform(
                        new CenterCrop(),
                        new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(iv_item_poster_bk));
    }
}

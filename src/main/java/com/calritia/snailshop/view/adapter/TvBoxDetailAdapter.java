/*
 * Binds poster log entries. Each row shows the name, a free badge, a status label and an offline
 * time formatted from the end timestamp, plus a level icon and a rounded poster thumbnail. The
 * label text comes from status_name, while setStatusShape picks its colors from the numeric
 * status, so the two fields must agree for a row to look consistent.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ShopPosterLogBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TvBoxDetailAdapter extends BaseQuickAdapter<ShopPosterLogBean, BaseViewHolder> {

    public TvBoxDetailAdapter(List<ShopPosterLogBean> data) {
        super(R.layout.item_tv_box_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopPosterLogBean item) {
        // In this adapter library setGone shows the view when the flag is true and removes it from
        // layout otherwise, so the free badge appears only when is_free equals 1.
        helper.setText(R.id.tv_tv_box_detail_name, DefaultUtil.getString(item.getName()))
                .setGone(R.id.iv_tv_box_detail_free, item.getIs_free() == 1)
                .setText(R.id.tv_tv_box_detail_status, DefaultUtil.getString(item.getStatus_name()))
                .setText(R.id.tv_tv_box_detail_date, String.format("下线：%s",
                        DataUtils.stampToDate("yyyy/MM/dd HH:mm", item.getEnd_time())));
        // A missing or failed level icon falls back to a transparent color, so no broken image
        // shows.
        GlideApp.with(mContext).load(item.getLevel_icon()).error(R.color.transparent).dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_tv_box_detail_animate));

        initPoster(helper, DefaultUtil.getString(item.getLogo(), ""));
        setStatusShape(helper, item);
    }

    private void initPoster(BaseViewHolder helper, String url) {
        // The poster is decoded at 160 by 90 dp, center-cropped and then rounded with a 10 dp
        // radius on every corner; because rounding runs after cropping, the corners stay on the
        // visible image. The default poster covers both loading and failure.
        GlideApp.with(mContext).load(url).dontAnimate()
                .placeholder(R.drawable.default_tv_box_poster)
                .error(R.drawable.default_tv_box_poster)
                .override(DensityUtil.dip2px(mContext, 160), DensityUtil.dip2px(mContext, 90))
                .transform(new CenterCrop(), new RoundedCornersTransformation(
                        DensityUtil.dip2px(mContext, 10), 0,
                        RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_tv_box_detail));
    }

    private void setStatusShape(BaseViewHolder helper, ShopPosterLogBean item) {
        // Status 3 gets theme text on a dark theme pill and status 4 gets gray text on a gray
        // outline; any other value, including unknown codes, falls to theme text on a theme
        // outline.
        switch (item.getStatus()) {
            case 3:
                helper.setTextColor(R.id.tv_tv_box_detail_status, ContextCompat.getColor(mContext, R.color.color_theme))
                        .setBackgroundRes(R.id.tv_tv_box_detail_status, R.drawable.shape_cir_23dp_theme_dark);
                break;
            case 4:
                helper.setTextColor(R.id.tv_tv_box_detail_status, ContextCompat.getColor(mContext, R.color.color_99))
                        .setBackgroundRes(R.id.tv_tv_box_detail_status, R.drawable.shape_cir_23_gray_stoke);
                break;
            default:
                helper.setTextColor(R.id.tv_tv_box_detail_status, ContextCompat.getColor(mContext, R.color.color_theme))
                        .setBackgroundRes(R.id.tv_tv_box_detail_status, R.drawable.shape_cir_23_theme_stoke);
        }
    }
}

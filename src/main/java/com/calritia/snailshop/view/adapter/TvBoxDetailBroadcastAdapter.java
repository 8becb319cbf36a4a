/*
 * Shows a single pop-up setting row whose title and schedule text are fixed strings. Only the
 * on/off state and the animated logo come from the TvBoxBroadcastBean. Status 1 counts as on, and
 * any other value, including 0 or unknown codes, is shown as off.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.TvBoxBroadcastBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TvBoxDetailBroadcastAdapter extends BaseQuickAdapter<TvBoxBroadcastBean, BaseViewHolder> {

    public TvBoxDetailBroadcastAdapter(List<TvBoxBroadcastBean> data) {
        super(R.layout.item_tv_box_detail_broadcast, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TvBoxBroadcastBean item) {
        // The label text here and the styling in setStatusShape both test status == 1; changing
        // one test without the other would pair the wrong text with the wrong colors.
        helper.setText(R.id.tv_tv_box_detail_name, DefaultUtil.getString("热销商品弹框"))
                .setText(R.id.tv_tv_box_detail_status, item.getStatus() == 1 ? "开启中" : "未开启")
                .setText(R.id.tv_tv_box_detail_date, "分时段展示");
        initPoster(helper, DefaultUtil.getString(item.getLogo(), ""));
        setStatusShape(helper, item);
    }

    private void initPoster(BaseViewHolder helper, String url) {
        // The logo is decoded as a GIF at 160 by 90 dp, center-cropped and then rounded by 10 dp;
        // the default poster covers loading and failure.
        GlideApp.with(mContext).asGif().load(url)
                .placeholder(R.drawable.default_tv_box_poster)
                .error(R.drawable.default_tv_box_poster)
                .override(DensityUtil.dip2px(mContext, 160), DensityUtil.dip2px(mContext, 90))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(
                        DensityUtil.dip2px(mContext, 10), 0,
                        RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_tv_box_detail));
    }

    private void setStatusShape(BaseViewHolder helper, TvBoxBroadcastBean item) {
        // On gets theme text on a dark theme pill; off gets gray text on a gray outline.
        if (item.getStatus() == 1) {
            helper.setTextColor(R.id.tv_tv_box_detail_status, ContextCompat.getColor(mContext, R.color.color_theme))
                    .setBackgroundRes(R.id.tv_tv_box_detail_status, R.drawable.shape_cir_23dp_theme_dark);
        } else {
            helper.setTextColor(R.id.tv_tv_box_detail_status, ContextCompat.getColor(mContext, R.color.color_99))
                    .setBackgroundRes(R.id.tv_tv_box_detail_status, R.drawable.shape_cir_23_gray_stoke);
        }
    }
}

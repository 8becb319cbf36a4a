/*
 * Renders brand rows with the name, a count of sales materials, the last update time, a rounded
 * background picture and a circular logo. Both pictures are loaded on every bind, but the logo
 * view is visible only when the brand has no background URL.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BrandListAdapter extends BaseQuickAdapter<BrandBean.ListBean, BaseViewHolder> {
    public BrandListAdapter(List<BrandBean.ListBean> data) {
        super(R.layout.item_brand_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean.ListBean item) {
        // publish_count is inserted as is, and updated is formatted by DataUtils.stampToDate with
        // the pattern yyyy-MM-dd HH:mm. setGone shows the logo view only when background is empty
        // and hides it otherwise.
        helper.setText(R.id.tv_item_brand_list_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_brand_list_count, String.format("%s条卖点素材", item.getPublish_count()))
                .setText(R.id.tv_item_brand_list_date, String.format("最近更新：%s", DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getUpdated())))
                .setGone(R.id.iv_item_brand_list_avatar, TextUtils.isEmpty(item.getBackground()));

        // CenterCrop runs before the 10dp corners, which DensityUtil converts to pixels, so the
        // crop fills the view first. dontAnimate skips Glide's transition.
        GlideApp.with(mContext)
                .load(item.getBackground())
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .dontAnimate()
                .transforms(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dip2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_brand_list_img));

        // The logo is decoded at 50dp by 50dp and circle-cropped, with default_icon_cir shown
        // while loading and on failure.
        GlideApp.with(mContext)
                .load(item.getLogo())
                .placeholder(R.drawable.default_icon_cir)
                .error(R.drawable.default_icon_cir)
                .override(DensityUtil.dip2px(mContext, 50), DensityUtil.dip2px(mContext, 50))
                .dontAnimate()
                .circleCrop()
                .into((ImageView) helper.getView(R.id.iv_item_brand_list_avatar));
    }
}

/*
 * Binds material beans to large rounded image cards and marks video items with a label.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.TvBoxMaterialBean;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TvBoxBrandMaterialAdapter extends BaseQuickAdapter<TvBoxMaterialBean.ListBean, BaseViewHolder> {

    public TvBoxBrandMaterialAdapter(List<TvBoxMaterialBean.ListBean> data) {
        super(R.layout.item_tv_box_brand_material, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TvBoxMaterialBean.ListBean item) {
        // The video label is visible only when type is 2; every other type hides it, including on
        // recycled cards.
        helper.setGone(R.id.tv_item_tbbm_video, item.getType() == 2);

        // A null or empty URL loads the goods_default resource instead. The image is decoded at
        // 335x185dp and cropped before the 10dp corners are rounded, so the rounding applies to
        // the visible area.
        GlideApp.with(mContext).load(TextUtils.isEmpty(item.getUrl()) ? R.drawable.goods_default : item.getUrl())
                .dontAnimate()
                .override(DensityUtil.dip2px(mContext, 335f), DensityUtil.dip2px(mContext, 185f))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dip2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_tbbm_img));
    }
}

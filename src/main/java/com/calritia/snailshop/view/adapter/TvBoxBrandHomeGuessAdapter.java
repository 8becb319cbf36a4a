/*
 * Binds brand beans to guess-list tiles that show a name and a rounded background image decoded at
 * 120x90dp. The tiles use the same view ids as the brand tiles.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TvBoxBrandHomeGuessAdapter extends BaseQuickAdapter<BrandBean.ListBean, BaseViewHolder> {

    public TvBoxBrandHomeGuessAdapter(List<BrandBean.ListBean> data) {
        super(R.layout.item_tv_box_brand_home_guess, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean.ListBean item) {
        helper.setText(R.id.tv_item_tbbh_name, DefaultUtil.getString(item.getName()));
        // A null or empty background loads the goods_default resource, while any other value is
        // loaded as a URL with no placeholder or error image. The image is cropped to 120x90dp
        // before its corners are rounded with a 10dp radius.
        GlideApp.with(mContext).load(TextUtils.isEmpty(item.getBackground()) ? R.drawable.goods_default : item.getBackground())
                .dontAnimate()
                .override(DensityUtil.dip2px(mContext, 120f), DensityUtil.dip2px(mContext, 90f))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dip2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_tbbh_bg));
    }
}

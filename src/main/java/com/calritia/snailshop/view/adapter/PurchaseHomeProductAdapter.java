/*
 * Shows each brand's background image in a row, center-cropped and then rounded on all corners,
 * with the default goods drawable shown while loading and on failure.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PurchaseHomeProductAdapter extends BaseQuickAdapter<BrandInfo, BaseViewHolder> {
    public PurchaseHomeProductAdapter(@Nullable List<BrandInfo> data) {
        super(R.layout.item_purchase_home_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandInfo item) {
        // Concatenating with an empty string means a null background reaches Glide as the text
        // "null" rather than a null model; the crop runs before the radius-10 corners.
        GlideApp.with(mContext)
                .load("" + item.getBackground())
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_php_bg));
    }
}

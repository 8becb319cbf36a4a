/*
 * Shows each merchant's image in a row, center-cropped and rounded on every corner, with the
 * default goods drawable shown while loading and on failure.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MerchantBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PurchaseLivingAdapter extends BaseQuickAdapter<MerchantBean, BaseViewHolder> {

    public PurchaseLivingAdapter(@Nullable List<MerchantBean> data) {
        super(R.layout.item_purchase_living, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantBean item) {
        // Prefixing an empty string turns a null image into the text "null", so Glide never gets a
        // null model; the crop runs before the corners are rounded.
        GlideApp.with(mContext)
                .load("" + item.getImage())
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.ivItemPurchaseLiving));
    }
}

/*
 * Shows each string as an image URL loaded with Glide, center-cropped and then rounded on all
 * corners; PurchaseHomeBodyAdapter feeds it a one-item list holding a section's image.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PurchaseDistributorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PurchaseDistributorAdapter(@Nullable List<String> data) {
        super(R.layout.item_purchase_distributor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Transformations run in the order given: the crop fills the view first, then every corner
        // is rounded with radius 10 and margin 0.
        GlideApp.with(mContext)
                .load(item)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.ivPurchaseDistributor));
    }
}

/*
 * Binds each qualification entry to a row with its type name and a thumbnail of its first photo,
 * loaded through Glide with a centre crop and rounded corners.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ElmShopAptitudeInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ElmShopQualificationAdapter extends BaseQuickAdapter<ElmShopAptitudeInfo, BaseViewHolder> {

    public ElmShopQualificationAdapter(List<ElmShopAptitudeInfo> data) {
        super(R.layout.item_elm_shop_qualification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElmShopAptitudeInfo item) {
        helper.setText(R.id.tv_item_elm_sq_name, DefaultUtil.getString(item.getType2_name()));
        String photoUrl = "";
        // Only the first photo is shown, and a null or empty photo list leaves the URL empty.
        if (item.getPhotos() != null && item.getPhotos().size() > 0) {
            photoUrl = item.getPhotos().get(0).getPhoto_url();
        }
        // Every bind starts a new load into the same view, which replaces any earlier request on
        // it when the row is recycled.
        GlideApp.with(mContext)
                .load(photoUrl)
                .placeholder(R.drawable.default_bg_gray_cir_5)
                .error(R.drawable.default_bg_gray_cir_5)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_elm_sq_photo));

    }
}

/*
 * Binds recommended products into compact rows showing name plus specification, the price range
 * and a 30dp thumbnail loaded by Glide.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MarketBuyRecommendAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    public MarketBuyRecommendAdapter(List<ProductBean> data) {
        super(R.layout.item_market_buy_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        // The two parts are joined with a space before DefaultUtil sees them, so name A and spec
        // 500g give A 500g. A null part appears as the word null.
        helper.setText(R.id.tv_mbr_name, DefaultUtil.getString(String.format("%s %s", item.getName(), item.getSpecifications())))
                .setText(R.id.tv_mbr_price, String.format("%s", item.getPrice_range()));
        // The thumbnail loads after both text fields are set.
        initAvatar(helper, item);
    }

    private void initAvatar(BaseViewHolder helper, ProductBean item) {
        // Falls back to an empty url when there is no head image; the goods_default drawable
        // covers loading and errors.
        String str = "";
        if (item.getHead_image() != null) {
            str = item.getHead_image().getImage_url();
        }
        GlideApp.with(mContext).load(str).dontAnimate()
                .circleCrop()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 30), DensityUtil.dip2px(mContext, 30))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_mbr_avatar));
    }
}

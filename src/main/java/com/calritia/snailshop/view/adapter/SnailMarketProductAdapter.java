/*
 * Binds each product to a market list row with its name, price range, view count and cover image.
 * convert fills the text through the holder's chained setters, then initProductAvatar loads the
 * image with Glide into the same row.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SnailMarketProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    public SnailMarketProductAdapter(List<ProductBean> data) {
        super(R.layout.item_snail_market_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        // Name and price pass through DefaultUtil.getString. The view count goes straight into
        // "%s人浏览", so a count of 12 shows "12人浏览".
        helper.setText(R.id.tv_item_smp_product_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_smp_product_price, DefaultUtil.getString(item.getPrice_range()))
                .setText(R.id.tv_item_smp_product_count, String.format("%s人浏览", item.getLook_count()));

        initProductAvatar(helper, item);
    }

    private void initProductAvatar(BaseViewHolder helper, ProductBean item) {
        // A missing head image gives an empty URL instead of dereferencing null. goods_default is
        // set as both the placeholder and the error image.
        String avatarUrl = item.getHead_image() != null ? item.getHead_image().getImage_url() : "";
        GlideApp.with(mContext).load(avatarUrl).dontAnimate()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .transform(new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.TOP))
                .into((ImageView) helper.getView(R.id.iv_item_smp_image));
    }
}

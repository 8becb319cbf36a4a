/*
 * Binds one product row in a store's confirm-order list: the name, the actual price to two
 * decimals with ¥, the quantity as "x" plus the cart count, and a 60dp head image. Row clicks are
 * handled by MarketSquareConfirmOrderAdapter, which sets this adapter's item click listener.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class MarketSquareConfirmOrderSubAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {


    public MarketSquareConfirmOrderSubAdapter(@Nullable List<ProductBean> data) {
        super(R.layout.item_market_square_confirm_order_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        helper.setText(R.id.tv_msco_product_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_msco_product_price,String.format("¥%s", NumberUtils.saveTwo(item.getActual_price())))
                .setText(R.id.tv_msco_product_count,String.format("x%s",item.getCart_num()));
        initProductAvatar(helper,item);
    }

    private void initProductAvatar(BaseViewHolder helper, ProductBean item) {
        // Empty by default, so a null head image skips getImage_url and Glide receives an empty
        // string.
        String portrait="";
        if (item.getHead_image()!=null){
            portrait = item.getHead_image().getImage_url();
        }
        // Requested at 60dp square and converted to pixels for the device; goods_default covers
        // both loading and failure.
        GlideApp.with(mContext).load(portrait)
                .dontAnimate()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext,60),DensityUtil.dip2px(mContext,60))
                .into((ImageView) helper.getView(R.id.iv_msco_product));

    }
}

/*
 * Binds a purchasable product row: name, price range, a lowest-price line, the cart quantity and
 * minus/add controls. Taps on minus, count and add are registered as child clicks, so the
 * adapter's child-click listener handles the quantity changes.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class BrandProductPurchaseAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    public BrandProductPurchaseAdapter(List<ProductBean> list) {
        super(R.layout.item_brand_product_purchase, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        helper.setText(R.id.tv_item_bpp_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_bpp_price, String.format("¥%s", DefaultUtil.getString(item.getPrice_range())))
                .setText(R.id.tv_item_bpp_min_price, String.format("¥%s起购", NumberUtils.saveTwo(item.getLowest_price())))
                .setText(R.id.tv_item_bpp_count, String.format("%s", item.getCart_num()))
                .setGone(R.id.rl_item_bpp_minus, item.getCart_num() > 0)
                .setGone(R.id.tv_item_bpp_count, item.getCart_num() > 0)
                .addOnClickListener(R.id.rl_item_bpp_minus)
                .addOnClickListener(R.id.tv_item_bpp_count)
                .addOnClickListener(R.id.rl_item_bpp_add)
        ;


        // The first logo is used when there is one, otherwise an empty url, which is covered by
        // the placeholder and error drawables.
        String url = "";
        if (item.getLogos() != null && item.getLogos().size() > 0) {
            url = item.getLogos().get(0);
        }
        GlideApp.with(mContext).load(url)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext,100))
                .into((ImageView) helper.getView(R.id.iv_item_bpp_icon));
    }
}

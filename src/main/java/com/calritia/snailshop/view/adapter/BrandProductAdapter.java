/*
 * Binds a product's name, its first logo and a price. The price text is formatted with a ¥ prefix
 * through NumberUtils.saveTwo, but the price view is then set to GONE, so it is never shown.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class BrandProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    public BrandProductAdapter(List<ProductBean> list) {
        super(R.layout.item_brand_product, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {

        helper.setText(R.id.tv_item_brand_product_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_brand_product_price, "¥" + NumberUtils.saveTwo(item.getOut_price()))
                .setGone(R.id.tv_item_brand_product_price, false);

        // The first logo is used when one exists. Otherwise the url stays empty, and the
        // placeholder and error drawables cover the image.
        String url = "";
        if (item.getLogos() != null && item.getLogos().size() > 0) {
            url = item.getLogos().get(0);
        }
        GlideApp.with(mContext).load(url)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_brand_product_pic));
    }
}

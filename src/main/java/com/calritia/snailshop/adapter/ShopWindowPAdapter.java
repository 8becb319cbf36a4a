/*
 * Binds products into shop-window rows showing the name, a price prefixed with ¥, a stock or
 * service-count line and a Glide-loaded header image.
 */
package com.calritia.snailshop.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class ShopWindowPAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    public ShopWindowPAdapter(List<ProductBean> dataList) {
        super(R.layout.item_shop_window_product, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        // is_server 0 shows 库存 with the stock. Otherwise the stock field is shown as 服务次数 by
        // absolute value, e.g. stocks -3 shows 3. The select icon is GONE on every row.
        helper.setText(R.id.tv_shop_window_product_name, item.getName())
                .setText(R.id.tv_shop_window_product_price, "¥" + item.getOut_price())
                .setText(R.id.tv_shop_window_product_stock, item.getIs_server() == 0 ? String.format("库存：%s", item.getStocks()) : String.format("服务次数：%s", Math.abs(item.getStocks())))
                .setGone(R.id.iv_shop_window_product_select, false);

        // The URL is read from the product's head image object, so that object must be present.
        // goods_default covers loading and failure.
        GlideApp.with(mContext).load(item.getHead_image().getImage_url())
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_shop_window_product_header));
    }


}

/*
 * Binds each ProductBean to an item_goods_list_preview row. It loads the head image with Glide,
 * then fills in the name, specification, chosen quantity, total price and a stock or service-count
 * line.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class GoodsListPreviewAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    public GoodsListPreviewAdapter(List<ProductBean> data) {
        super(R.layout.item_goods_list_preview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        // A null head image becomes an empty URL rather than a null dereference on getImage_url.
        String imageUrl = item.getHead_image() == null ? "" : item.getHead_image().getImage_url();
        ImageView ivIamge = helper.itemView.findViewById(R.id.iv_goods_list_preview_header);
        // When is_server is positive, the stock field is negated and shown as a service count. For
        // example, stocks -3 displays 服务次数：3, while stocks 3 on an ordinary product displays 库存：3.
        String s_stocks = item.getIs_server() > 0 ? "服务次数：" + -item.getStocks() : "库存：" + item.getStocks();
        GlideApp.with(mContext).asBitmap().load(imageUrl)
                .error(R.drawable.goods_default)
                .into(ivIamge);
        // The total multiplies the unit out_price by the chosen count before saveTwo formats it,
        // so 12.5 × 3 is passed in as 37.5.
        helper.setText(R.id.tv_goods_list_preview_name, item.getName())
                .setText(R.id.tv_goods_list_preview_type, item.getSpecifications())
                .setText(R.id.tv_goods_list_preview_count, "(x" + item.getChosenNumber() + ")")
                .setText(R.id.tv_goods_list_preview_price, "总价：" + NumberUtils.saveTwo(item.getOut_price() * item.getChosenNumber()))
                .setText(R.id.tv_goods_list_preview_stock, s_stocks);
    }
}

/*
 * Shows chosen products as a summary list with image, shortened name, price, specifications, stock
 * and chosen count. Each row has a swipe-out delete button whose taps go to the adapter's child
 * click listener.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class GoodsChooseResultAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    public GoodsChooseResultAdapter(List<ProductBean> data) {
        super(R.layout.item_goods_choose_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {

        String image = item.getHead_image() != null ? item.getHead_image().getImage_url() : "";

        GlideApp.with(mContext)
                .load(image)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_goods_choose_result_header));

        // Names are cut to 10 characters. Stock text appears only for non-service items (is_server
        // 0) and is left empty otherwise.
        helper.setText(R.id.tv_goods_choose_result_name, DefaultUtil.getMaxLengthText(item.getName(), 10))
                .setText(R.id.tv_goods_choose_result_price, "¥ " + NumberUtils.saveTwo(item.getOut_price()))
                .setText(R.id.tv_goods_choose_result_specifications, DefaultUtil.getString(item.getSpecifications(), ""))
                .setText(R.id.tv_goods_choose_result_stock, item.getIs_server() == 0 ? "库存：" + item.getStocks() : "")
                .setText(R.id.tv_goods_choose_result_count, "x " + item.getChosenNumber())
                .addOnClickListener(R.id.tv_goods_choose_result_delete);

        // Swiping is turned on and any open menu is closed on every bind, so a recycled row does
        // not show a menu left open for another product.
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipe_goods_choose_result);
        swipeMenuLayout.setSwipeEnable(true);
        if (swipeMenuLayout.isSwipeEnable()) {
            swipeMenuLayout.smoothClose();
        }
    }
}

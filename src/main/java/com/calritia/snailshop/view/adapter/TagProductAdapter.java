/*
 * Binds products to swipeable rows that list name with specification, price, bar code, stock,
 * 30-day sales and edit time, plus a header image. Taps on the row content and on the delete view
 * are registered as child clicks for the adapter's listener.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class TagProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    public TagProductAdapter(List<ProductBean> data) {
        super(R.layout.item_tag_products, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {

        // When is_share_vip is 1 the price line shows both the out price and the plus price,
        // otherwise only the out price. Stock text appears only when is_server is 0 and is blanked
        // for any other value, which also clears text left on a recycled row. The choose box is
        // hidden on every row because setGone receives false.
        helper.setText(R.id.tv_products_manage_name, DefaultUtil.getString(item.getName()) + " " + DefaultUtil.getString(item.getSpecifications()))
                .setText(R.id.tv_products_manage_price, item.getIs_share_vip() == 1 ?
                        String.format("¥%s   会员价：¥%s ", NumberUtils.saveTwo(item.getOut_price()), NumberUtils.saveTwo(item.getPlus_price()))
                        : String.format("¥%s", NumberUtils.saveTwo(item.getOut_price())))
                .setText(R.id.tv_products_manage_code, "条码：" + DefaultUtil.getString(item.getBar_code(), "暂未设置"))
                .setText(R.id.tv_products_manage_stock, item.getIs_server() == 0 ? "库存：" + item.getStocks() : "")
                .setText(R.id.tv_products_manage_sell, String.format("30天售：%s件", NumberUtils.saveInt(item.getSell_number())))
                .setText(R.id.tv_products_manage_sort, "编辑时间：" + DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getUpdated()))
                .setGone(R.id.iv_products_manage_new, item.getIs_new_add() == 1)
                .setGone(R.id.iv_product_choose_box, false)
                .addOnClickListener(R.id.cl_item_product_content)
                .addOnClickListener(R.id.tv_item_tp_del);

        // A null head image is replaced by an empty URL so the getter chain cannot throw.
        // goods_default is set as both placeholder and error image.
        String url = item.getHead_image() != null ? item.getHead_image().getImage_url() : "";
        GlideApp.with(mContext).load(url)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_products_manage_header));
        // Swiping is allowed only when GetActualValues.checkShopPower returns true for "1". It is
        // set on every bind because holders are recycled between rows.
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipe_item_tp);
        swipeMenuLayout.setSwipeEnable(GetActualValues.checkShopPower("1"));
    }
}

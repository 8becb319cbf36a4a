/*
 * Binds chosen products as swipeable rows showing image, name plus specification, price, and a
 * stock or service count. Row clicks and delete clicks go to the adapter's child click listener.
 * setEnableSwipe decides whether rows bound after the call can be swiped open.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class ProductChoosePreviewAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    private boolean enableSwipe = true;

    public ProductChoosePreviewAdapter(List<ProductBean> data) {
        super(R.layout.item_product_choose_preview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {

        // A product with no head image gets an empty URL instead of a dereference of null.
        // goods_default covers both loading and failure.
        String imageUrl = item.getHead_image() != null ? item.getHead_image().getImage_url() : "";
        GlideApp.with(mContext)
                .load(imageUrl)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into(((ImageView) helper.getView(R.id.iv_item_pcp)));
        // Service items show a service count and other items show stock. The abs applies to the
        // service count only; the stock keeps its sign, so an oversold item shows a negative count.
        helper.setText(R.id.tv_item_pcp_name, item.getName() + " " + item.getSpecifications())
                .setText(R.id.tv_item_pcp_price, "售价：" + NumberUtils.saveTwo(item.getOut_price()))
                .setText(R.id.tv_item_pcp_stock, item.getIs_server() == 1 ? "服务次数：" + Math.abs(item.getStocks()) : "库存：" + item.getStocks())
                .addOnClickListener(R.id.cl_item_pcp)
                .addOnClickListener(R.id.tv_item_pcp_delete);

        // Rows are recycled, so a menu left open on a previous product is closed before the flag
        // is applied. Changing the flag only affects each row when it is next bound.
        SwipeMenuLayout swipeLayout = helper.getView(R.id.swipe_item_pcp);
        if (swipeLayout.isSwipeEnable())
            swipeLayout.smoothClose();
        swipeLayout.setSwipeEnable(enableSwipe);
    }

    /**
     * Only read in convert, so visible rows keep their old setting until they are rebound, for
     * example after notifyDataSetChanged.
     */
    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
    }
}

/*
 * Lists the gift products attached to an order's activity, with the layout depending on the
 * activity kind. Kind 3 rows show the per-amount and cannot be swiped. Kind 6 rows show a quantity
 * taken from discount_value and can be swiped to reveal a delete action.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class CashOrderGiftProductsAdapter extends BaseQuickAdapter<MarketingBean.ListBean.ActivityProductsBean, BaseViewHolder> {
    public CashOrderGiftProductsAdapter(List<MarketingBean.ListBean.ActivityProductsBean> data) {
        super(R.layout.item_cash_order_send_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingBean.ListBean.ActivityProductsBean item) {
        // Rows with no product only have their shown fields cleared.
        if (item.getProduct() == null) {
            // Clearing the Glide request first stops a pending load from an earlier bind from
            // landing on this recycled view after the default image is set.
            GlideApp.with(mContext).clear((ImageView) helper.getView(R.id.iv_item_co_send_product));
            helper.setImageResource(R.id.iv_item_co_send_product, R.drawable.goods_default)
                    .setText(R.id.tv_item_co_send_product_name, "")
                    .setText(R.id.tv_item_co_send_product_num, "")
                    .setText(R.id.tv_item_co_send_product_desc, "");
            return;
        }
        // A missing head image loads an empty url, leaving goods_default from the placeholder and
        // error settings.
        String url = item.getProduct().getHead_image() != null ?
                item.getProduct().getHead_image().getImage_url() : "";
        GlideApp.with(mContext).load(url).placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_co_send_product));
        // Swipe is enabled or disabled on every bind for kinds 3 and 6, because the same
        // SwipeMenuLayout is reused across rows of both kinds.
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipe_co_send_product);
        switch (item.getKind()) {
            case 3:
                swipeMenuLayout.setSwipeEnable(false);
                convertFullGift(helper, item);
                break;
            case 6:
                swipeMenuLayout.setSwipeEnable(true);
                convertBuyAndGet(helper, item);
                break;
        }
    }

    /**
     * Full-gift rows take their quantity from per_amount, so 2 shows "x2". No delete click is
     * registered, which matches swipe being off for these rows.
     */
    private void convertFullGift(BaseViewHolder helper, MarketingBean.ListBean.ActivityProductsBean item) {
        helper.setText(R.id.tv_item_co_send_product_name,
                item.getProduct().getName())
                .setText(R.id.tv_item_co_send_product_num, String.format("x%s", item.getPer_amount()))
                .setText(R.id.tv_item_co_send_product_desc, item.getGift_desc());
    }

    /**
     * Buy-and-get rows take their quantity from discount_value via NumberUtils.saveInt. Taps on
     * the delete button in the swipe menu reach the adapter's child click listener.
     */
    private void convertBuyAndGet(BaseViewHolder helper, MarketingBean.ListBean.ActivityProductsBean item) {
        helper.setText(R.id.tv_item_co_send_product_name, item.getProduct().getName())
                .setText(R.id.tv_item_co_send_product_num,
                        String.format("x%s", NumberUtils.saveInt(item.getDiscount_value())))
                .setText(R.id.tv_item_co_send_product_desc, item.getGift_desc())
                .addOnClickListener(R.id.tv_item_co_send_product_delete);
    }
}

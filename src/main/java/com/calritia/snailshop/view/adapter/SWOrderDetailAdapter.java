/*
 * Binds the product rows of one order detail screen in a RecyclerView, choosing the layout and
 * binder from each SWProductBean's item type. convert sends types 0 and 2 to binders that read the
 * bean's ProductBean, and type 1 to a binder that reads its marketing product. Types 0 and 1 share
 * one layout, while type 2 uses a gift layout. The two product binders build the name line the
 * same way, from name, specifications and a gray refunded count. All three binders load the cover
 * image through Glide with the same default drawable.
 */
package com.calritia.snailshop.view.adapter;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.SWProductBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.TextUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class SWOrderDetailAdapter extends BaseMultiItemQuickAdapter<SWProductBean, BaseViewHolder> {

    public SWOrderDetailAdapter(List<SWProductBean> data) {
        super(data);

        // Each item type needs a layout registered before rows bind, or it has nothing to inflate.
        // Types 0 and 1 reuse the same layout, so both binders fill the same view ids.
        addItemType(0, R.layout.item_sw_order_detail);
        addItemType(1, R.layout.item_sw_order_detail);
        addItemType(2, R.layout.item_sw_order_gift_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, SWProductBean item) {
        // A type other than 0, 1 or 2 binds nothing.
        switch (item.getItemType()) {
            case 0:
                convertType0(helper, item.getProduct());
                break;
            case 1:
                convertType1(helper, item.getMarketing_product());
                break;
            case 2:
                convertType2(helper, item.getProduct());
                break;
        }
    }

    private void convertType0(BaseViewHolder helper, ProductBean product) {
        if (product == null) return;

        TextUtil.autoSize(mContext, helper.getView(R.id.tv_item_sw_order_detail_name), 1, 13, 1);

        // 已退款数
        int refundNumber = product.getOrder_number() - product.getRefundable_number();

        // Worked case: ordered 3 with 1 still refundable gives refundNumber 2. The suffix （已退款*2）
        // is colored #999999 by StringUtils.changeColor, and the whole string is parsed by
        // Html.fromHtml. A refundNumber of 0 adds no refund text.
        Spanned title = Html.fromHtml(String.format("%s %s%s", product.getName(), product.getSpecifications(), StringUtils.changeColor(refundNumber != 0 ? String.format("（已退款*%s）", refundNumber) : "", "#999999")));
        helper.setText(R.id.tv_item_sw_order_detail_name, title);
        helper.setText(R.id.tv_item_sw_order_detail_number, "x" + product.getOrder_number());
        // Quantities above 1 are shown in red, and 1 or less uses the theme color. Both branches
        // set a color, so a recycled row never keeps the other's color.
        if (product.getOrder_number() > 1) {
            helper.setTextColor(R.id.tv_item_sw_order_detail_number, ContextCompat.getColor(mContext, R.color.red));
        } else
            helper.setTextColor(R.id.tv_item_sw_order_detail_number, ContextCompat.getColor(mContext, R.color.color_theme));
        if (product.getHead_image() != null) {
            GlideApp.with(mContext)
                    .load(product.getHead_image().getImage_url())
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .into((ImageView) helper.getView(R.id.iv_item_sw_order_detail_avatar));
        }
        // The divider is hidden only when the holder's layout position, which counts any header
        // rows ahead of the data, equals the data size. Every other row shows it.
        helper.getView(R.id.line_item_sw_order_detail).setVisibility(helper.getLayoutPosition() == mData.size() ? View.GONE : View.VISIBLE);

        // Order rows show no discount or old price, only the actual price after a yuan sign,
        // formatted by NumberUtils.saveTwo.
        helper.setGone(R.id.tv_item_sw_order_detail_discount, false)
                .setGone(R.id.tv_item_sw_order_detail_old_price, false)
                .setText(R.id.tv_item_sw_order_detail_price, "¥" + NumberUtils.saveTwo(product.getActual_price()));
    }

    /**
     * 营销商品
     */
    private void convertType1(BaseViewHolder helper, MarketingBean.ListBean product) {
        if (product == null) return;

        TextUtil.autoSize(mContext, helper.getView(R.id.tv_item_sw_order_detail_name), 1, 13, 1);

        String name = product.getName();
        // Combination type 1 puts the free marketing icon before the name, and any other value
        // uses the group icon.
        helper.setText(R.id.tv_item_sw_order_detail_name, TextUtil.getTextWithHeaderIcon(mContext, name, product.getCombination_type() == 1 ? R.drawable.icon_marketing_free : R.drawable.icon_marketing_group));
        // A marketing product is always shown as a quantity of one.
        helper.setText(R.id.tv_item_sw_order_detail_number, "x" + 1);

        if (product.getImage() != null) {
            GlideApp.with(mContext)
                    .load(product.getImage())
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .into((ImageView) helper.getView(R.id.iv_item_sw_order_detail_avatar));
        }
        helper.getView(R.id.line_item_sw_order_detail).setVisibility(helper.getLayoutPosition() == mData.size() ? View.GONE : View.VISIBLE);

        helper.setGone(R.id.tv_item_sw_order_detail_discount, false)
                .setGone(R.id.tv_item_sw_order_detail_old_price, false)
                .setText(R.id.tv_item_sw_order_detail_price, "¥" + NumberUtils.saveTwo(product.getActual_price()));
    }

    /**
     * Binds a gift product into the gift layout, with the same name and refund suffix as type 0
     * plus the gift description. It sets no divider and no price.
     */
    private void convertType2(BaseViewHolder helper, ProductBean giftProduct) {
        if (giftProduct == null) return;

        TextUtil.autoSize(mContext, helper.getView(R.id.tv_sw_order_gift_product_name), 1, 13, 1);

        // 已退款数
        int refundNumber = giftProduct.getOrder_number() - giftProduct.getRefundable_number();

        Spanned title = Html.fromHtml(String.format("%s %s%s", giftProduct.getName(), giftProduct.getSpecifications(), StringUtils.changeColor(refundNumber != 0 ? String.format("（已退款*%s）", refundNumber) : "", "#999999")));
        helper.setText(R.id.tv_sw_order_gift_product_name, title)
                .setText(R.id.tv_sw_order_gift_product_num, "x" + giftProduct.getOrder_number())
                .setText(R.id.tv_sw_order_gift_product_discount_name, giftProduct.getGift_desc());
        // Quantities above 1 turn red, and otherwise use color_33 rather than the theme color used
        // by type 0.
        if (giftProduct.getOrder_number() > 1) {
            helper.setTextColor(R.id.tv_sw_order_gift_product_num, ContextCompat.getColor(mContext, R.color.red));
        } else
            helper.setTextColor(R.id.tv_sw_order_gift_product_num, ContextCompat.getColor(mContext, R.color.color_33));
        if (giftProduct.getHead_image() != null) {
            GlideApp.with(mContext)
                    .load(giftProduct.getHead_image().getImage_url())
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .into((ImageView) helper.getView(R.id.iv_sw_order_gift_product));
        }
    }
}

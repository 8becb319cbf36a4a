/*
 * Binds the products of a marketing activity, choosing price labels by each item's kind from 1 to
 * 4 and loading its head image. A flag set by setAsGift changes how kind 3 items read: as a gift
 * with a zero price, or with only the original price.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class MarketingDetailAdapter extends BaseQuickAdapter<MarketingBean.ListBean.ActivityProductsBean, BaseViewHolder> {
    /**
     * Defaults to false; only kind 3 items read it.
     */
    private boolean isAsGift;

    public MarketingDetailAdapter(List<MarketingBean.ListBean.ActivityProductsBean> data) {
        super(R.layout.item_marketing_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingBean.ListBean.ActivityProductsBean item) {

        // Items without a product are skipped entirely, as every label below reads from it.
        if (item.getProduct() == null) {
            return;
        }

        // The number field is emptied on each bind; a kind other than 1 to 4 leaves both price
        // fields as they are and only gets the name and image.
        helper.setText(R.id.tv_item_md_name, item.getProduct().getName());
        helper.setText(R.id.tv_item_md_number, "");

        // Kind 1 hides the out-price field and shows out_price in grey as the sale price (售价).
        if (item.getKind() == 1) {
            helper.getView(R.id.tv_item_md_out_price).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_item_md_gift_price).setVisibility(View.VISIBLE);

            helper.setTextColor(R.id.tv_item_md_gift_price, ContextCompat.getColor(mContext, R.color.color_99));
            helper.setText(R.id.tv_item_md_gift_price, "售价：" + NumberUtils.saveTwo(item.getProduct().getOut_price()));
        }

        // Kind 2, like kind 3 when not a gift, shows the same grey field labelled as the original
        // price (原价).
        if (item.getKind() == 2) {
            helper.getView(R.id.tv_item_md_out_price).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_item_md_gift_price).setVisibility(View.VISIBLE);

            helper.setTextColor(R.id.tv_item_md_gift_price, ContextCompat.getColor(mContext, R.color.color_99))
                    .setText(R.id.tv_item_md_gift_price, "原价：" + NumberUtils.saveTwo(item.getProduct().getOut_price()));
        }

        if (item.getKind() == 3) {
            // As a gift, both fields are filled: the original out_price and a gift price (赠送价) of
            // 0.
            if (isAsGift) {
                helper.setText(R.id.tv_item_md_out_price, "原价：" + NumberUtils.saveTwo(item.getProduct().getOut_price()));
                helper.setText(R.id.tv_item_md_gift_price, "赠送价：" + NumberUtils.saveTwo(0d));
            } else {
                helper.getView(R.id.tv_item_md_out_price).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tv_item_md_gift_price).setVisibility(View.VISIBLE);

                helper.setTextColor(R.id.tv_item_md_gift_price, ContextCompat.getColor(mContext, R.color.color_99))
                        .setText(R.id.tv_item_md_gift_price, "原价：" + NumberUtils.saveTwo(item.getProduct().getOut_price()));
            }
        }

        if (item.getKind() == 4) {
            helper.setText(R.id.tv_item_md_out_price, "原价：" + NumberUtils.saveTwo(item.getProduct().getOut_price()));
            // The discount value is divided by 10, so an out_price of 50 with discount_value 8
            // gives 50 × 8 / 10 = 40 as the after-discount (折后) price.
            helper.setText(R.id.tv_item_md_gift_price, "折后：" + NumberUtils.saveTwo(item.getProduct().getOut_price() * item.getDiscount_value() / 10d));
        }

        if (item.getProduct().getHead_image() != null) {
            // Glide here is bound to the application instance, so the request follows the app's
            // lifetime instead of this view's context.
            GlideApp.with(CustomApp.getInstance())
                    .load(item.getProduct().getHead_image().getImage_url())
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .into((ImageView) helper.getView(R.id.iv_item_md_avatar));
        } else {
            // Without a head image the default drawable is set directly, replacing any image a
            // recycled row still holds.
            helper.setImageDrawable(R.id.iv_item_md_avatar, mContext.getResources().getDrawable(R.drawable.goods_default));
        }

    }

    public void setAsGift(boolean asGift) {
        isAsGift = asGift;
    }
}

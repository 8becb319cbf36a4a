/*
 * Binds the products of a marketing activity, and the item's kind picks which price labels appear.
 * Kinds 3, 4, 6, 7 and 8 are gift, direct discount, buy-and-gift, nth-item discount and ladder
 * discount. Kinds 1 and 2 show only the original price, and any other kind keeps the defaults.
 * Three values set from outside apply to every row: the gift flag for kind 3, the buy-gift text
 * for kind 6 and the ladder text for kind 8. Each bind resets the shared views, runs the branch
 * for the kind, and then loads the head image.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class ShareMarketingProductAdapter extends BaseQuickAdapter<MarketingBean.ListBean.ActivityProductsBean, BaseViewHolder> {
    /**
     * 规格是否为赠品
     */
    private boolean isGift = false;
    /**
     * 买赠数量组合
     */
    private String mBuyGiftTierStr = "";
    /**
     * 阶梯折扣描述
     */
    private String mLadderDiscountStr = "";

    public ShareMarketingProductAdapter(List<MarketingBean.ListBean.ActivityProductsBean> data) {
        super(R.layout.item_share_marketing_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingBean.ListBean.ActivityProductsBean item) {
        // A row with no product returns before any view is set, so a recycled holder keeps its
        // earlier content.
        if (item.getProduct() == null) {
            return;
        }
        // 名称
        helper.setText(R.id.tv_item_md_name, item.getProduct().getName());
        // 赠送数量
        helper.setText(R.id.tv_item_md_number, "");
        // 赠送价格颜色
        helper.setTextColor(R.id.tv_item_md_gift_price, ContextCompat.getColor(mContext, R.color.color_theme));
        // 原价
        TextView originalPrice = helper.getView(R.id.tv_item_md_out_price);
        // 设置原价删除线
        originalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        // The count text, gift-price colour, strike-through and original-price visibility are
        // reset on every bind. The paint flags and the visibility stay on a recycled TextView
        // until they are changed, so another kind's settings would otherwise carry over.
        originalPrice.setVisibility(View.VISIBLE);
        // Kind 1 hides the struck original price and shows the original price in the gift-price
        // view instead, in the theme colour.
        if (item.getKind() == 1) {
            helper.getView(R.id.tv_item_md_out_price).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_item_md_gift_price).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_md_gift_price, "原价：" + NumberUtils.saveTwo(item.getProduct().getOut_price()));
        }
        // Kind 2 matches kind 1, except that it recolours the text with color_FE4938 and leaves
        // the gift-price view's visibility as it was.
        if (item.getKind() == 2) {
            helper.getView(R.id.tv_item_md_out_price).setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_item_md_gift_price, "原价：" + NumberUtils.saveTwo(item.getProduct().getOut_price()));
            helper.setTextColor(R.id.tv_item_md_gift_price, ContextCompat.getColor(mContext, R.color.color_FE4938));
        }
        // 赠送
        if (item.getKind() == 3) {
            // Kind 3 shows a quantity such as x2 for per_amount 2. The gift flag decides the final
            // text. When it is set, the struck original price shows and the gift price reads 0.00.
            // Otherwise the original-price view is hidden and the gift-price view shows the
            // original price.
            helper.setText(R.id.tv_item_md_number, String.format("x%s", item.getPer_amount()));
            helper.setText(R.id.tv_item_md_out_price, "原价：" + NumberUtils.saveTwo(item.getProduct().getOut_price()));
            helper.setText(R.id.tv_item_md_gift_price, "赠送价：" + NumberUtils.saveTwo(item.getDiscount_value()));
            helper.getView(R.id.tv_item_md_out_price).setVisibility(isGift ? View.VISIBLE : View.INVISIBLE);
            helper.setText(R.id.tv_item_md_gift_price, isGift ? "赠送价：0.00" : "原价：" + NumberUtils.saveTwo(item.getProduct().getOut_price()));
            helper.setTextColor(R.id.tv_item_md_gift_price, ContextCompat.getColor(mContext, R.color.color_FE4938));
        }
        // 直接折扣
        if (item.getKind() == 4) {
            helper.setText(R.id.tv_item_md_out_price, "原价：" + NumberUtils.saveTwo(item.getProduct().getOut_price()));
            // The discount value counts in tenths: out_price 100 with discount_value 8 gives 100 ×
            // 8 / 10 = 80.
            helper.setText(R.id.tv_item_md_gift_price, "折后：" + NumberUtils.saveTwo(item.getProduct().getOut_price() * item.getDiscount_value() / 10));
            helper.setTextColor(R.id.tv_item_md_gift_price, ContextCompat.getColor(mContext, R.color.color_FE4938));
        }
        // 买赠活动
        if (item.getKind() == 6) {
            // Kinds 6, 7 and 8 show the selling price without a strike-through, so the paint flags
            // go back to anti-aliasing only. Kind 6 puts the buy-gift text that was set from
            // outside into the gift-price view.
            originalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            helper.setText(R.id.tv_item_md_out_price, "售价：" + NumberUtils.saveTwo(item.getProduct().getOut_price()));
            helper.setText(R.id.tv_item_md_gift_price, mBuyGiftTierStr);
            helper.setTextColor(R.id.tv_item_md_gift_price, ContextCompat.getColor(mContext, R.color.color_FE4938));
        }
        // 第几件几折
        if (item.getKind() == 7) {
            originalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            helper.setText(R.id.tv_item_md_out_price, "售价：" + NumberUtils.saveTwo(item.getProduct().getOut_price()));
            // The nth-item text combines condition_value formatted by NumberUtils.saveInt with
            // discount_value formatted by NumberUtils.saveOne.
            helper.setText(R.id.tv_item_md_gift_price, String.format("第%s件%s折", NumberUtils.saveInt(item.getCondition_value()), NumberUtils.saveOne(item.getDiscount_value())));
            helper.setTextColor(R.id.tv_item_md_gift_price, ContextCompat.getColor(mContext, R.color.color_FE4938));
        }
        // 阶梯折扣活动
        if (item.getKind() == 8) {
            originalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            helper.setText(R.id.tv_item_md_out_price, "售价：" + NumberUtils.saveTwo(item.getProduct().getOut_price()));
            helper.setText(R.id.tv_item_md_gift_price, mLadderDiscountStr);
            helper.setTextColor(R.id.tv_item_md_gift_price, ContextCompat.getColor(mContext, R.color.color_FE4938));
        }
        // 头图
        if (item.getProduct().getHead_image() != null) {
            // Glide is bound to the application instance instead of the row's context, so this
            // load follows the application lifecycle.
            GlideApp.with(CustomApp.getInstance()).load(item.getProduct().getHead_image().getImage_url())
                    .placeholder(R.drawable.goods_default).error(R.drawable.goods_default).into((ImageView) helper.getView(R.id.iv_item_md_avatar));
        } else {
            helper.setImageResource(R.id.iv_item_md_avatar, R.drawable.goods_default);
        }
    }

    /**
     * None of the three setters refreshes rows already bound, so a new value shows only in rows
     * bound after the call.
     */
    public void setGift(boolean gift) {
        isGift = gift;
    }

    public void setLadderDiscountStr(String ladderDiscountStr) {
        mLadderDiscountStr = ladderDiscountStr;
    }

    public void setBuyGiftTierStr(String buyGiftTierStr) {
        mBuyGiftTierStr = buyGiftTierStr;
    }
}

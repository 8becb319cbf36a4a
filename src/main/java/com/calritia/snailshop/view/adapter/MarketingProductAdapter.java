/*
 * Binds one product row of a marketing activity, choosing price, stock and badge text by the row's
 * activity kind. Every row first gets its name, stock or service-count text and discount-badge
 * visibility. The kind-specific branches then overwrite the price label and, for kinds 6 to 8, the
 * stock line as well. Text for kinds 6 and 8 comes from strings the owning screen supplies through
 * the setters, and kind 3's quantity label also depends on the gift flag.
 */
package com.calritia.snailshop.view.adapter;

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

public class MarketingProductAdapter extends BaseQuickAdapter<MarketingBean.ListBean.ActivityProductsBean, BaseViewHolder> {

    /**
     * Read only by the kind 3 branch, where false leaves the quantity label empty instead of
     * showing "x" plus the per-item amount.
     */
    private  boolean isGift =false;
    /**
     * Shown in place of the stock text on kind 6 rows, so it must be set before the list is bound
     * or refreshed.
     */
    private String mBuyGiftTierStr = "";
    /**
     * Shown in place of the stock text on kind 8 rows, so it must be set before the list is bound
     * or refreshed.
     */
    private String mLadderDiscountStr = "";
    public MarketingProductAdapter(List<MarketingBean.ListBean.ActivityProductsBean> data) {
        super(R.layout.item_marketing_product, data);
    }

    /**
     * Kinds 1 through 8 are tested one after another, so exactly one branch runs for a given kind.
     */
    @Override
    protected void convert(BaseViewHolder helper, MarketingBean.ListBean.ActivityProductsBean item) {
        // A row without a product is left untouched, so a recycled view keeps whatever the
        // previous row showed.
        if (item.getProduct() == null) {
            return;
        }
        // Service products show the absolute stock value as a service count, so a negative count
        // of -3 displays as 3. The discount badge is made visible only when kind is 4 and hidden
        // otherwise.
        helper.setText(R.id.tv_item_mp_name, item.getProduct().getName())
            .setText(R.id.tv_item_mp_stoke, item.getProduct().getIs_server() == 1 ? "服务次数：" + Math.abs(item.getProduct().getStocks()) : "库存：" + item.getProduct().getStocks()+"件")
            .setGone(R.id.tv_item_mp_discount, item.getKind() == 4);
        // Only kind 1 labels the price as the selling price; every other handled kind labels it as
        // the original price.
        if (item.getKind() == 1) {
            helper.setText(R.id.tv_item_mp_out_price, "售价：" + NumberUtils.saveTwo(item.getProduct().getOut_price()));
        }
        if (item.getKind() == 2) {
            helper.setText(R.id.tv_item_mp_out_price, "原价：" + NumberUtils.saveTwo(item.getProduct().getOut_price()));
        }
        if(item.getKind() == 3){
            // The quantity label is set to an empty string when isGift is false, which also clears
            // any text left from a reused view.
            helper.setText(R.id.tv_item_mp_out_price,"原价："+NumberUtils.saveTwo(item.getProduct().getOut_price())).setText(R.id.tv_item_mp_num,isGift?String.format("x%s",NumberUtils.saveInt(item.getPer_amount())):"");
        }
        // The discounted price is the price times the discount value divided by ten. For example,
        // a price of 100 with a discount value of 8 shows an 8 discount badge and passes 80.0 to
        // saveTwo.
        if (item.getKind() == 4) {
            helper.setText(R.id.tv_item_mp_out_price, "原价：" + NumberUtils.saveTwo(item.getProduct().getOut_price()))
                .setText(R.id.tv_item_mp_discount, NumberUtils.saveTwo(item.getDiscount_value()) + "折")
                .setText(R.id.tv_item_mp_gift_price, "折后：" + NumberUtils.saveTwo(item.getProduct().getOut_price() * item.getDiscount_value() / 10.0));
        }
        if (item.getKind() == 5) {
            // The name and price set earlier are overwritten here. A per-item amount of 3 at a
            // price of 12.5 shows "(x3)" after the name and passes a total of 37.5 to saveTwo.
            helper.setText(R.id.tv_item_mp_name, String.format("%s (x%s)", item.getProduct().getName(), item.getPer_amount()));
            helper.setText(R.id.tv_item_mp_out_price, "总价：" + NumberUtils.saveTwo(item.getProduct().getOut_price() * item.getPer_amount()));
        }
        if (item.getKind() == 6) {//多买多赠
            helper.setText(R.id.tv_item_mp_out_price, "原价：" + NumberUtils.saveTwo(item.getProduct().getOut_price()));
            // This overwrites the stock text set above, so the stock count is not shown for these
            // rows.
            helper.setText(R.id.tv_item_mp_stoke,mBuyGiftTierStr)
            .setTextColor(R.id.tv_item_mp_stoke,ContextCompat.getColor(mContext,R.color.color_theme));
        }
        if(item.getKind()==7) {//第2件半价
            helper.setText(R.id.tv_item_mp_out_price,"原价："+NumberUtils.saveTwo(item.getProduct().getOut_price()));
            // Builds the label from the condition value as the item number and the discount value
            // as the discount. For example, condition 2 and discount 5 produce "第2件5折".
            helper.setText(R.id.tv_item_mp_stoke,String.format("第%s件%s折",NumberUtils.saveInt(item.getCondition_value()),NumberUtils.saveOne(item.getDiscount_value())))
                .setTextColor(R.id.tv_item_mp_stoke,ContextCompat.getColor(mContext,R.color.color_theme));
        }
        if(item.getKind() == 8){//阶梯折扣
            helper.setText(R.id.tv_item_mp_out_price,"原价："+NumberUtils.saveTwo(item.getProduct().getOut_price()));
            helper.setText(R.id.tv_item_mp_stoke,mLadderDiscountStr)
                .setTextColor(R.id.tv_item_mp_stoke,ContextCompat.getColor(mContext,R.color.color_theme));
        }
        // An empty URL is passed when the product has no head image, so Glide falls back to the
        // default goods drawable.
        String im_url = item.getProduct().getHead_image() != null ? item.getProduct().getHead_image().getImage_url() : "";
        GlideApp.with(CustomApp.getInstance()).load(im_url).placeholder(R.drawable.goods_default).error(R.drawable.goods_default)
            .into((ImageView) helper.getView(R.id.iv_item_mp_avatar));
    }

    /**
     * Takes effect only on rows bound after the call.
     */
    public void setGift(boolean isGift){
        this.isGift = isGift;
    }

    /**
     * Takes effect only on rows bound after the call.
     */
    public void setLadderDiscountStr(String ladder_discount_str){
        mLadderDiscountStr = ladder_discount_str;
    }

    /**
     * Takes effect only on rows bound after the call.
     */
    public void setBuyGiftTierStr(String BuyGiftTierStr) {
        mBuyGiftTierStr = BuyGiftTierStr;
    }
}

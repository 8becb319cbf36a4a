/*
 * Lists the marketing discounts applied to an order, one row per MarketingBean.ListBean. Each row
 * shows a title derived from its kind and the activity's discount name as content. Coupons (kind
 * 1) get a tag background and theme-colored text, while every other kind gets a transparent
 * background and dark text.
 */
package com.calritia.snailshop.view.adapter;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SWOrderDetailsDiscountAdapter extends BaseQuickAdapter<MarketingBean.ListBean, BaseViewHolder> {

    public SWOrderDetailsDiscountAdapter(List<MarketingBean.ListBean> data) {
        super(R.layout.item_sw_order_discount, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingBean.ListBean item) {
        String title = formatTitle(item);
        // Background and text color are both set on every bind, so a recycled row that held a
        // coupon does not keep its tag style.
        helper.setText(R.id.tv_item_sw_order_discount_title, title)
                .setText(R.id.tv_item_sw_order_discount_content, item.getActivity_discount_name())
                .setBackgroundRes(R.id.tv_item_sw_order_discount_content, item.getKind() == 1 ? R.drawable.shape_coupon_text_tag : R.color.transparent)
                .setTextColor(R.id.tv_item_sw_order_discount_content, item.getKind() == 1 ? ContextCompat.getColor(mContext, R.color.color_theme) : ContextCompat.getColor(mContext, R.color.color_333333));
    }

    /**
     * Maps kinds 1 to 5 to fixed labels and builds kinds 6 and 7 from the bean's numbers. Any
     * other kind returns an empty title.
     */
    private String formatTitle(MarketingBean.ListBean bean) {
        String content = "";
        switch (bean.getKind()) {
            case 1:
                content = "优惠券";
                break;
            case 2:
                content = "满减";
                break;
            case 3:
                content = "满送";
                break;
            case 4:
                content = "折扣";
                break;
            case 5:
                content = "套餐活动";
                break;
            case 6:// 买一送一
                // Example: a condition rendered as 2 and a discount rendered as 1 give 买2送1.
                content = String.format("买%s送%s", NumberUtils.saveInt(bean.getCondition_value()), NumberUtils.saveInt(bean.getDiscount_value()));
                break;
            case 7://第二件五折
                // The condition goes through saveInt and the discount through saveOne. Example: a
                // condition rendered as 2 and a discount rendered as 5 give 第2件5折.
                content = String.format("第%s件%s折", NumberUtils.saveInt(bean.getCondition_value()), NumberUtils.saveOne(bean.getDiscount_value()));
                break;
        }
        return content;
    }
}

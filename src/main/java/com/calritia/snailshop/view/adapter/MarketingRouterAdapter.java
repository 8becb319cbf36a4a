/*
 * Shows each marketing activity as a single background image, picked by the activity's kind.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MarketingRouterAdapter extends BaseQuickAdapter<MarketingBean.ListBean, BaseViewHolder> {


    public MarketingRouterAdapter(List<MarketingBean.ListBean> data) {
        super(R.layout.item_marketing_router, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingBean.ListBean item) {
        helper.setImageResource(R.id.iv_item_mr,getBgImageResourceId(item.getKind()));
    }

    /**
     * Kinds 2, 3, 4, 6, 7 and 8 have their own drawable. Any other kind, including 1 and 5, falls
     * through to the coupon background.
     */
    private int getBgImageResourceId (int kind) {
        int resourceId = R.drawable.bg_coupon_mr;
        switch (kind) {
            case 2 :
                resourceId = R.drawable.bg_full_sub_mr;
                break;
            case 3 :
                resourceId = R.drawable.bg_full_gift_mr;
                break;
            case 4 :
                resourceId = R.drawable.bg_discount_mr;
                break;
            case 6 :
                resourceId = R.drawable.bg_buy_and_get_mr;
                break;
            case 7 :
                resourceId = R.drawable.bg_second_half_mr;
                break;
            case 8 :
                resourceId = R.drawable.bg_ladder_discount_mr;
                break;
        }
        return resourceId;
    }
}

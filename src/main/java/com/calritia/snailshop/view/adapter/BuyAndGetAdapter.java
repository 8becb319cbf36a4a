/*
 * Binds buy-and-get promotions: name, a tag view that is shown when platform is 0, content made of
 * the tier list plus the inherited description, and a validity range in yyyy/MM/dd followed by the
 * inherited platform text.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.TierBugGiftEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.ArrayUtil;

import java.util.List;

public class BuyAndGetAdapter extends MarketingListBaseAdapter {
    public BuyAndGetAdapter(List<MarketingBean.ListBean> list) {
        super(R.layout.item_buy_and_get, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingBean.ListBean item) {
        helper.setText(R.id.tv_item_bag_name, item.getName())
                .setGone(R.id.iv_item_bag_tag_all, item.getPlatform() == 0)
                .setText(R.id.tv_item_bag_content, String.format("%s %s", getBuyGiftTierString(item), getDesc(item)))
                .setText(R.id.tv_item_bag_date, "有效期：" + DataUtils.stampToDate("yyyy/MM/dd", item.getBegin_time()) + "—" + DataUtils.stampToDate("yyyy/MM/dd", item.getEnd_time()) + platform2String(item.getPlatform()));
    }


    /**
     * Joins the tiers with "、". Each tier is written with a leading separator, and substring(1)
     * then drops the first one. For example, tiers (2,1) and (5,3) give 买2送1、买5送3. When
     * ArrayUtil.isNotNullAndEmpty rejects the list, the result is an empty string.
     */
    private String getBuyGiftTierString(MarketingBean.ListBean bean) {
        String tierGift = "";
        if (ArrayUtil.isNotNullAndEmpty(bean.getTier_buy_gift_list())) {
            StringBuilder builder = new StringBuilder();
            List<TierBugGiftEntity> list = bean.getTier_buy_gift_list();
            for (TierBugGiftEntity gift : list) {
                builder.append("、");
                builder.append(String.format("买%s送%s", gift.getTier(), gift.getNum()));
            }
            tierGift = builder.substring(1);
        }

        return tierGift;
    }
}

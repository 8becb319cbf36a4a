/*
 * Binds each marketing activity row in a cash list: convert fills the name, date range, usage
 * scope and icon from the item's kind, platform and timestamps. getName builds the headline from
 * the fields that matter for each kind. It calls the tier helpers for kinds 6 and 8 and the base
 * adapter's gift description for kind 3, then caps the length and tags whether all or only some
 * products are covered. platform2Range and kind2Icon are plain lookups, each with a fallback for
 * codes they don't list.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.TierBugGiftEntity;
import com.calritia.snailshop.bean.TierDiscountEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;

import java.util.List;

public class CashActAdapter extends MarketingListBaseAdapter {

    public CashActAdapter(List<MarketingBean.ListBean> data) {
        super(R.layout.item_cash_act, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingBean.ListBean item) {
        // Begin and end timestamps are both rendered with the yyyy/MM/dd pattern and joined by a
        // dash, so the row shows a closed date range.
        helper.setText(R.id.tv_item_cash_act_name, getName(item))
                .setText(R.id.tv_item_cash_act_time, DataUtils.stampToDate("yyyy/MM/dd", item.getBegin_time()) +
                        "—" + DataUtils.stampToDate("yyyy/MM/dd", item.getEnd_time()))
                .setText(R.id.tv_item_cash_act_range, platform2Range(item.getPlatform()))
                .setImageResource(R.id.iv_item_cash_act_avatar, kind2Icon(item.getKind()));
    }

    /**
     * Kind 5 uses the stored name as is. Any kind outside 1–8 leaves text empty, so only the scope
     * suffix is shown. For kind 1, a name "Voucher" with amount 3 gives "Voucher x3".
     */
    private String getName(MarketingBean.ListBean item) {
        String text = "";
        switch (item.getKind()) {
            case 1://优惠券
                text = String.format("%s x%d", item.getName(), item.getAmount());
                break;
            case 2://满减
                text = String.format("满%s减%s", NumberUtils.saveTwo(item.getCondition_value()),
                        NumberUtils.saveTwo(item.getDiscount_value()));
                break;
            case 3://满赠
                text = String.format("满%s送%s", NumberUtils.saveTwo(item.getCondition_value()),
                        getGiftProductsDesc(item));
                break;
            case 4://限时促销
                text = String.format("限时%s折", NumberUtils.saveTwo(item.getDiscount_value()));
                break;
            case 5:
                text = item.getName();
                break;
            case 6://买赠
                text = getBuyGiftTierString(item);
                break;
            case 7://第二件打折
                text = String.format("第%s件%s折", NumberUtils.saveInt(item.getCondition_value()),
                        NumberUtils.saveOne(item.getDiscount_value()));
                break;
            case 8:
                text = getLadderDiscount(item);
                break;
        }
        // Truncation runs before the suffix is appended, so the " (全部商品)"/" (部分商品)" tag is never
        // cut. is_all_product 1 picks the first tag and any other value picks the second.
        text = DefaultUtil.getCenterMaxLengthText(text, 15);
        text += item.getIs_all_product() == 1 ? " (全部商品)" : " (部分商品)";
        return text;
    }

    /**
     * Joins every buy-gift tier as "买{tier}送{num}" with 、 separators. Each piece is prefixed with
     * a separator and substring(1) removes the leading one. Example: tiers (2,1) and (5,3) build
     * "、买2送1、买5送3" and return "买2送1、买5送3". A null or empty list gives "".
     */
    private String getBuyGiftTierString(MarketingBean.ListBean entity) {
        String resultText = "";
        if (ArrayUtil.isNotNullAndEmpty(entity.getTier_buy_gift_list())) {
            StringBuilder tempText = new StringBuilder();
            for (TierBugGiftEntity item : entity.getTier_buy_gift_list()) {
                tempText.append("、").append(String.format("买%s送%s", item.getTier(), item.getNum()));
            }

            resultText = tempText.substring(1);
        }
        return resultText;
    }

    /**
     * Uses the same join for ladder discount tiers as "满{tier}件{discount}折", passing the discount
     * through NumberUtil.trim0 first. The separator is written inside the format string here, and
     * substring(1) again strips only that single leading character.
     */
    private String getLadderDiscount(MarketingBean.ListBean entity) {
        String resultText = "";
        if (ArrayUtil.isNotNullAndEmpty(entity.getTier_list())) {
            StringBuilder tempText = new StringBuilder();
            for (TierDiscountEntity item : entity.getTier_list()) {
                String discount = NumberUtil.trim0(item.getDiscount());
                tempText.append(String.format("、满%s件%s折", item.getTier(), discount));
            }

            resultText = tempText.substring(1);
        }
        return resultText;
    }

    /**
     * Maps the platform code to a usage-scope label: 0 general, 1 in-store only, 2 showcase only.
     * Any other code gives the "--" placeholder.
     */
    private String platform2Range(int platform) {
        String text;
        switch (platform) {
            case 0:
                text = "使用范围：通用";
                break;
            case 1:
                text = "使用范围：限到店可用";
                break;
            case 2:
                text = "使用范围：限橱窗可用";
                break;
            default:
                text = "使用范围：--";
                break;
        }
        return text;
    }

    /**
     * Some kinds share an icon: 2 and 3 use the full-cut drawable, and 7 and 8 use the second-half
     * drawable. Unknown kinds fall back to the default goods image.
     */
    private int kind2Icon(int kind) {
        int resId;
        switch (kind) {
            case 1:
                resId = R.drawable.icon_market_coupon;
                break;
            case 2:
            case 3:
                resId = R.drawable.icon_market_full_cut;
                break;
            case 4:
                resId = R.drawable.icon_market_discount;
                break;
            case 5:
                resId = R.drawable.icon_market_group_new;
                break;
            case 6:
                resId = R.drawable.icon_market_bag;
                break;
            case 7:
            case 8:
                resId = R.drawable.icon_second_half;
                break;
            default:
                resId = R.drawable.goods_default;
                break;
        }
        return resId;
    }
}

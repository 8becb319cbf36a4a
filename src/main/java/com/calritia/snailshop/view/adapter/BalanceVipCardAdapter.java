/*
 * Renders the membership-card choices, one row per VipCardBean. The choose icon is marked selected
 * on the row whose layout position equals mSelectedPosition.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BalanceVipCardAdapter extends BaseQuickAdapter<VipCardBean, BaseViewHolder> {
    /**
     * -1 leaves every row unselected until setmSelectedPosition is called.
     */
    private int mSelectedPosition=-1;

    public BalanceVipCardAdapter(List<VipCardBean> data) {
        super(R.layout.item_balance_vip_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCardBean item) {
        String discountStr;

        // A card with level_id above 0 and discount_type 1 shows the category-discount message.
        // Any other card formats three discounts, for goods, service and combination.
        if (item.getLevel_id() > 0 && item.getDiscount_type()==1){
            discountStr="会员卡按分类折扣";
        } else {
            discountStr = String.format("商：%s折/服：%s折/套：%s折",
                    NumberUtils.saveTwo(item.getDiscount()),
                    NumberUtils.saveTwo(item.getDiscount_for_service()),
                    NumberUtils.saveTwo(item.getDiscount_for_combination()));
        }
        // The text starts with a newline so the top-up offer sits on a second line. give_type 1
        // names the quoted shopping card and its amount, while any other type shows only the gift
        // amount.
        String topUpStr = String.format("\n充%s送%s",NumberUtils.saveTwo(item.getPrice()),
                item.getGive_type()==1?String.format("'%s'购物卡，卡内金额%s",item.getShopping_card_name(),NumberUtils.saveTwo(item.getGive_price())):NumberUtils.saveTwo(item.getGive_price()));

        // level_id 0 is treated as the no-card row, so both texts are fixed and discountStr and
        // topUpStr go unused.
        helper.setText(R.id.tv_item_bvc_name,item.getLevel_id()==0?"无会员卡":String.format("%s（最低充值%s，最低开卡%s）",item.getName(),NumberUtils.saveTwo(item.getMin_price()),NumberUtils.saveTwo(item.getMin_open_price())))
                .setText(R.id.tv_item_bvc_desc,item.getLevel_id()==0?"无折扣 无优惠 不享受会员价":String.format("%s%s",discountStr,topUpStr))
                .getView(R.id.iv_item_bvc_choose)
                .setSelected(mSelectedPosition == helper.getLayoutPosition());
    }

    /**
     * This does not notify the adapter, so the caller must refresh the rows before the new
     * selection shows.
     */
    public void setmSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }
}

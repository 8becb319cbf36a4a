/*
 * Binds each card record to a row showing the owning member's name, the card name with its count,
 * and its expired and frozen counts. The avatar is chosen from the member's sex. BaseQuickAdapter
 * inflates the item layout and calls convert for each row it shows.
 */
package com.calritia.snailshop.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.OneceCardListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OneceCardListAdapter extends BaseQuickAdapter<OneceCardListBean.DataBean, BaseViewHolder> {

    public OneceCardListAdapter(List<OneceCardListBean.DataBean> data) {
        super(R.layout.onece_card_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneceCardListBean.DataBean item) {
        // Card name and count are joined as name, a space, then x and the count, so a count of 3
        // ends in x3.
        helper.setText(R.id.tv_memberName, item.getCard_member().getName())
                .setText(R.id.tv_oneCardNumber, String.format("%s x%s", item.getCard_name(), item.getCard_number()))
                .setText(R.id.tv_expired_count, String.format("过期张数：%s", item.getExpire_number()))
                .setText(R.id.tv_freeze_count, String.format("冻结张数：%s", item.getFreeze_number()));
        // A sex of 1 selects the boy image; every other value, including 0 and unknown codes,
        // falls back to the girl image.
        if (item.getCard_member().getSex() == 1) {
            helper.setImageResource(R.id.iv_productPic, R.drawable.clerk_boy);
        } else {
            helper.setImageResource(R.id.iv_productPic, R.drawable.clerk_girl);
        }
    }
}

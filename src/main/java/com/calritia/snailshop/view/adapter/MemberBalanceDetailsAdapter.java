/*
 * Shows balance detail rows with a title and a data value whose text color is taken from the bean.
 * A right arrow shows only on rows that ask for it.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MemberBalanceDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MemberBalanceDetailsAdapter extends BaseQuickAdapter<MemberBalanceDetailsBean, BaseViewHolder> {

    public MemberBalanceDetailsAdapter(List<MemberBalanceDetailsBean> data) {
        super(R.layout.item_member_balance_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBalanceDetailsBean item) {
        // setTextColor takes a resolved color value, so getDataTextColor must return a color and
        // not a resource id. The arrow is visible when isShowArrow is true and gone otherwise.
        helper.setText(R.id.tv_itemmember_balance_details_title, item.getTitle())
                .setText(R.id.tv_item_member_balance_details_data, item.getData())
                .setTextColor(R.id.tv_item_member_balance_details_data, item.getDataTextColor())
                .setGone(R.id.iv_item_member_balance_arrow_right, item.isShowArrow());
    }
}

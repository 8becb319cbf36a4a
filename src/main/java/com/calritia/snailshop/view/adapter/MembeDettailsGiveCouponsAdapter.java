/*
 * Shows one line per coupon activity given to a member, with the activity name followed by a colon
 * and the count.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MemberCouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MembeDettailsGiveCouponsAdapter extends BaseQuickAdapter<MemberCouponBean, BaseViewHolder> {

    public MembeDettailsGiveCouponsAdapter(List<MemberCouponBean> mData) {
        super(R.layout.item_member_details_give_coupon_log, mData);
    }

    @Override protected void convert(BaseViewHolder helper, MemberCouponBean item) {
        // The count is turned to text with String.valueOf, because a plain number passed to
        // setText could be taken as a string resource id.
        helper.setText(R.id.tv_item_mdc_coupon_name, item.getActivity_name() + "：")
            .setText(R.id.tv_item_mdc_coupon_num, String.valueOf(item.getCountNum()));
    }
}

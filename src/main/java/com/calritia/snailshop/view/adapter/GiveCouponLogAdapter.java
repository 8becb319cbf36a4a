/*
 * Shows a log of coupon handouts, one row per batch, with name, price, sheet counts, member count,
 * validity and handout date.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.GiveCouponLogBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GiveCouponLogAdapter extends BaseQuickAdapter<GiveCouponLogBean, BaseViewHolder> {

    public GiveCouponLogAdapter(List<GiveCouponLogBean> data) {
        super(R.layout.item_give_coupon_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiveCouponLogBean item) {
        // The price is prefixed with the rmb_tag string. A batch of 100 sheets at 2 per person
        // reads 发放总张数：100，2张/人. The handout date is formatted as yy.MM.dd from the created value.
        helper.setText(R.id.tv_item_gcl_title, item.getName())
                .setText(R.id.tv_item_gcl_price, mContext.getString(R.string.rmb_tag) + NumberUtils.saveTwo(item.getPrice()))
                .setText(R.id.tv_item_gcl_amount, "发放总张数：" + item.getTotal_sheets()
                        + "，" + item.getSingle_amount() + "张/人")
                .setText(R.id.tv_item_gcl_member_num, "发放会员：" + item.getMember_total() + "人")
                .setText(R.id.tv_item_gcl_date_range, "有效期：" + item.getTime_validity())
                .setText(R.id.tv_item_gcl_give_date, "发放日期：" + DataUtils.stampToDate("yy.MM.dd", item.getCreated()));
    }
}

/*
 * Shows each foster-care deposit record: the member, the payment method name, the cashier and one
 * line of amounts built by formatMoneyText.
 */
package com.calritia.snailshop.view.adapter;

import android.text.Html;
import android.text.Spanned;

import androidx.annotation.Nullable;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.TaskDepositBean;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FosterCareDepositListAdapter extends BaseQuickAdapter<TaskDepositBean, BaseViewHolder> {

    public FosterCareDepositListAdapter(@Nullable List<TaskDepositBean> data) {
        super(R.layout.item_foster_care_deposit_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskDepositBean item) {
        helper.setText(R.id.tv_item_fcd_name, item.getMember_name())
                .setText(R.id.tv_item_fcd_pay_way, GetActualValues.getPayWayName(String.valueOf(item.getPay_way())))
                .setText(R.id.tv_item_fcd_opt_user, "收银:" + item.getOpt_user())
                .setText(R.id.tv_item_fcd_mark, formatMoneyText(item.getDeposit(), Math.abs(item.getRefund_price()), item.getDiscount_price()));
    }

    private Spanned formatMoneyText(double... value) {
        if (value.length >= 3 && value.length <= 0) {
            return Html.fromHtml("");
        }
        // Only the "已收" part is wrapped in the blue font tag. value[0], value[1] and value[2] are
        // each read, so three amounts are needed.
        return Html.fromHtml("<font color=\"#1377FF\">已收：¥" + NumberUtils.saveTwo(value[0]) + " </font>已退：¥" + NumberUtils.saveTwo(value[1]) + " 已抵扣：¥" + NumberUtils.saveTwo(value[2]));
    }
}

/*
 * Binds one payment report row with the member name, the pay way name, the cashier, the collected
 * amount, and the order number with its collection time. The numeric pay way code is turned into a
 * string before GetActualValues.getPayWayName looks up its display name.
 */
package com.calritia.snailshop.view.adapter;

import android.text.Html;
import android.text.Spanned;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PayWayReportBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import static com.calritia.snailshop.R.id.*;

public class PayWayReportListAdapter extends BaseQuickAdapter<PayWayReportBean, BaseViewHolder> {

    public PayWayReportListAdapter(List<PayWayReportBean> data) {
        super(R.layout.item_pay_way_report_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayWayReportBean item) {
        // setGone with false makes tv_pw_report_price GONE, so the amount appears only in the mark
        // line as "收款金额：¥" followed by NumberUtils.saveTwo of the price.
        helper.setText(tv_item_pw_report_name, item.getMember_name())
                .setText(tv_item_pw_report_pay_way, GetActualValues.getPayWayName(String.valueOf(item.getPay_way())))
                .setText(tv_item_pw_report_opt_user, "收银:" + item.getOpt_user_name())
                .setText(tv_item_pw_report_mark, "收款金额：¥" + NumberUtils.saveTwo(item.getPrice()))
                .setText(tv_item_pw_report_info, "订单编号：" + item.getOrder_id() + " 收款时间：" + DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getOrder_time()))
                .setGone(tv_pw_report_price, false);
    }

    /**
     * Builds HTML text with the collected amount in blue, followed by the refunded and deducted
     * amounts, taken from params[0], params[1] and params[2] in that order. Callers must pass at
     * least three values, or the array indexing throws.
     */
    private Spanned formatMoneyText(double... params) {
        if (params.length >= 3 && params.length <= 0) {
            return Html.fromHtml("");
        }
        return Html.fromHtml(String.format(
                "<font color=\"#1377FF\">已收：¥%s </font>" +
                        "已退：¥%s " +
                        "已抵扣：¥%s",
                NumberUtils.saveTwo(params[0]),
                NumberUtils.saveTwo(params[1]),
                NumberUtils.saveTwo(params[2])));
    }
}

/*
 * Fills each row of a refund report list from a PaymentReportBean, using the item_report_refund
 * layout that BaseQuickAdapter inflates for every entry of the list given to the constructor.
 * convert writes three things per row: the payment-method name, the sum with the full-width yuan
 * sign and two decimals from NumberUtils.saveTwo, and a colour swatch looked up by payment-way
 * code.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.PaymentReportBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RefundReportAdapter extends BaseQuickAdapter<PaymentReportBean, BaseViewHolder> {


    private int mKind;

    public void setKind(int kind) {
        mKind = kind;
    }

    public RefundReportAdapter(List<PaymentReportBean> refunds) {
        super(R.layout.item_report_refund, refunds);

    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentReportBean item) {
        // The payment-way code is converted to a string before the colour lookup, so code 3 is
        // looked up as "3". The name goes through DefaultUtil.getString before display.
        helper.setText(R.id.tv_item_report_refund_pay, DefaultUtil.getString(item.getPayWayName()))
                .setText(R.id.tv_item_report_refund_price, "\uffe5" + NumberUtils.saveTwo(item.getSum()))
                .setBackgroundColor(R.id.v_item_report_refund_color, GetActualValues.getPayWayColor(String.valueOf(item.getPayWay())));
    }

    private String getPrice(PaymentReportBean item) {
        double price = 0;
        switch (mKind) {
            case 0:
                break;
            case 1:
                price = item.getRefund();
                break;
            case 2:
                price = item.getBalance();
                break;
            case 3:
                price = item.getOnceCard();
                break;
            case 4:
                price = item.getDeposit();
            default:
        }
        return NumberUtils.saveTwo(Math.abs(price));
    }


}

/*
 * Shows payment amount rows at checkout: a label, a two-decimal price, an optional tip, and an
 * orange border when the price can be edited. Clicks on the name and the price are registered for
 * the host to handle. Foster-deposit mode, switched by setFosterDeposit, replaces every label with
 * "寄养服务费用" and rebinds all rows.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CashPayWayInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CashPayPriceAdapter extends BaseQuickAdapter<CashPayWayInfo, BaseViewHolder> {

    public CashPayPriceAdapter(List<CashPayWayInfo> data) {
        super(R.layout.item_cash_pay_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashPayWayInfo item) {
        String payName;
        // A negative price marks a refund method. It is checked before payWay 3, so a negative
        // cash row gets the refund label rather than the change hint.
        if (item.getPrice() < 0) {
            payName = item.getPayName() + "(退还方式)";
        } else if (item.getPayWay() == 3) {
            payName = "现金支付（点击计算找零）";
        } else {
            payName = DefaultUtil.getString(item.getPayName());
        }

        // A refund row (price below 0) never gains editability from foster mode.
        boolean isEnableFosterDeposit = isFosterDeposit && item.getPrice() >= 0;

        helper.setText(R.id.tv_item_cash_pay_price_name, isFosterDeposit ? "寄养服务费用" : payName)
                .setText(R.id.tv_item_cash_pay_price, NumberUtils.saveTwo(item.getPrice()))
                .setText(R.id.tv_item_cash_pay_price_tip, DefaultUtil.getString(item.getPayTip()))
                .setGone(R.id.tv_item_cash_pay_price_tip, !TextUtils.isEmpty(item.getPayTip()))
                .setBackgroundRes(R.id.tv_item_cash_pay_price, item.isEnableModifyPrice() && (mData.size() > 1 || isEnableFosterDeposit) ?
                        R.drawable.ed_border_orange : R.color.transparent)
                .addOnClickListener(R.id.tv_item_cash_pay_price_name)
                .addOnClickListener(R.id.tv_item_cash_pay_price);


    }

    private boolean isFosterDeposit = false;

    public void setFosterDeposit(boolean fosterDeposit) {
        isFosterDeposit = fosterDeposit;
        // Full refresh, because the flag changes the label of every row.
        notifyDataSetChanged();
    }
}

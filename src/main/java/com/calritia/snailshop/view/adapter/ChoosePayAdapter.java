/*
 * Lists payment method names, each with an icon beside its name.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChoosePayAdapter extends  BaseQuickAdapter<String, BaseViewHolder> {

    public ChoosePayAdapter(List<String> data) {
        super(R.layout.item_choose_pay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_choose_pay_name, item);
        // Only the exact string 支付宝支付 gets pay_alipay_on. Every other name, including unknown
        // ones, falls back to pay_weixin_on.
        if ("支付宝支付".equals(item)) {
            helper.setImageResource(R.id.iv_item_choose_pay_avatar, R.drawable.pay_alipay_on);
        } else {
            helper.setImageResource(R.id.iv_item_choose_pay_avatar, R.drawable.pay_weixin_on);
        }
    }
}

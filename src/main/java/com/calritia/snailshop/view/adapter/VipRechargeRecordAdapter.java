/*
 * Shows recharge log entries: creation time, payment method name, operator name, and three money
 * figures derived from the amount paid and the gift.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.OnceCardRBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VipRechargeRecordAdapter extends BaseQuickAdapter<OnceCardRBean.LoadedCashLogsBean, BaseViewHolder> {
    public VipRechargeRecordAdapter(List<OnceCardRBean.LoadedCashLogsBean> data) {
        super(R.layout.item_vip_recharge_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OnceCardRBean.LoadedCashLogsBean item) {
        // getUser() is read without a null check, so each log must carry a user. The real-charge
        // figure combines the amount and the gift as strings through NumberUtils.AddOrSubtract
        // with "+". The received and gift figures are each formatted separately by saveTwo.
        holder.setText(R.id.tv_item_vrr_date, DataUtils.stampToDate("yyyy/MM/dd HH:mm", item.getCreated()))
                .setText(R.id.tv_item_vrr_payWay, GetActualValues.getPayWayName(item.getPay_way() + ""))
                .setText(R.id.tv_item_vrr_user, item.getUser().getTruename() + "")
                .setText(R.id.tv_item_vrr_real_charge, "实充:" + NumberUtils.AddOrSubtract(item.getAmount() + "", item.getGive_number() + "", "+"))
                .setText(R.id.tv_item_vrr_real_receive, "收款：" + NumberUtils.saveTwo(item.getAmount()))
                .setText(R.id.tv_item_vrr_gift, "赠送：" + NumberUtils.saveTwo(item.getGive_number()));
    }

}

/*
 * Shows a list of CashSuccessInfo entries, each as a tip line and a description line, with both
 * values passed through DefaultUtil.getString.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CashSuccessInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CashSuccessAdapter extends  BaseQuickAdapter<CashSuccessInfo, BaseViewHolder> {

    public CashSuccessAdapter(List<CashSuccessInfo> data) {
        super(R.layout.item_cash_success, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashSuccessInfo item) {
        helper.setText(R.id.tv_item_cash_success_tip, DefaultUtil.getString(item.getTip()))
                .setText(R.id.tv_item_cash_success_desc, DefaultUtil.getString(item.getDesc()));
    }
}

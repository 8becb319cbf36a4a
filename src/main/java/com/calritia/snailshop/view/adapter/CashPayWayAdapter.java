/*
 * Shows payment method choices as an icon and a name, marking the chosen one through the row's
 * selected state. Selection lives in each CashPayWayInfo, so changing it means updating the items
 * and refreshing.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CashPayWayInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CashPayWayAdapter extends BaseQuickAdapter<CashPayWayInfo, BaseViewHolder> {

    public CashPayWayAdapter(List<CashPayWayInfo> data) {
        super(R.layout.item_cash_payways, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashPayWayInfo item) {
        // getIcon is passed to setImageResource, so it must hold a drawable resource id.
        helper
                .setImageResource(R.id.iv_item_cash_payways_icon, item.getIcon())
                .setText(R.id.tv_item_cash_payways_name, DefaultUtil.getString(item.getPayName()))
                .getView(R.id.rl_item_cash_payways).setSelected(item.isSelected());
    }
}

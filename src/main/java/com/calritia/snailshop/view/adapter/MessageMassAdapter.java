/*
 * Shows SMS template fields as numbered rows: each row's key is its 1-based position joined to the
 * item's data with a dot, and its value is the item's value.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SmsCustomizeTemplateBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageMassAdapter extends BaseQuickAdapter<SmsCustomizeTemplateBean, BaseViewHolder> {

    public MessageMassAdapter(List<SmsCustomizeTemplateBean> data) {
        super(R.layout.item_message_mass, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmsCustomizeTemplateBean item) {
        // Layout positions start at 0, so the first row with data "Name" renders its key as
        // "1.Name".
        helper
                .setText(R.id.tv_item_message_mass_key, String.format("%s.%s", helper.getLayoutPosition() + 1, DefaultUtil.getString(item.getData())))
                .setText(R.id.tv_item_message_mass_value, DefaultUtil.getString(item.getValue(), ""));
    }
}

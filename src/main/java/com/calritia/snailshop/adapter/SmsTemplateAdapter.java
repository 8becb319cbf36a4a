/*
 * Shows each SMS template's name in the sms_template_item layout. The name passes through
 * DefaultUtil.getString before it is set on the row's text view, one row per SmsTemplateBean in
 * the given list.
 */
package com.calritia.snailshop.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.SmsTemplateBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SmsTemplateAdapter extends BaseQuickAdapter<SmsTemplateBean, BaseViewHolder> {


    public SmsTemplateAdapter(List<SmsTemplateBean> data) {
        super(R.layout.sms_template_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmsTemplateBean item) {
        helper.setText(R.id.tv_smsTemplateName, DefaultUtil.getString(item.getName()));
    }
}

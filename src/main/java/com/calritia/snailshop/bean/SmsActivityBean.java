/*
 * Pairs an SMS template object, tpl, with a list of SmsCustomizeTemplateBean values. Both are held
 * by reference, returned as set, and null until their setters are called.
 */
package com.calritia.snailshop.bean;

import com.calritia.snailshop.dataBean.SmsTemplateMsg;

import java.util.List;

public class SmsActivityBean {
    private SmsTemplateMsg tpl;
    private List<SmsCustomizeTemplateBean> values;

    public SmsTemplateMsg getTpl() {
        return tpl;
    }

    public void setTpl(SmsTemplateMsg tpl) {
        this.tpl = tpl;
    }

    public List<SmsCustomizeTemplateBean> getValues() {
        return values;
    }

    public void setValues(List<SmsCustomizeTemplateBean> values) {
        this.values = values;
    }
}

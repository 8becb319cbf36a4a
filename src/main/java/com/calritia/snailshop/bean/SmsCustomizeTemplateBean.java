/*
 * Pairs a fixed data string with a value string. Only value can change after construction, through
 * setValue.
 */
package com.calritia.snailshop.bean;

public class SmsCustomizeTemplateBean {
    private String data;
    private String value;

    public SmsCustomizeTemplateBean(String data, String value) {
        this.data = data;
        this.value = value;
    }


    public String getData() {
        return data;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

package com.calritia.snailshop.dataBean;

import java.io.Serializable;

public class SmsTemplateMsg implements Serializable {
    private String template;
    private int id;
    private String variable;

    public String getTemplate() {
        return template;
    }

    public int getId() {
        return id;
    }

    public String getVariable() {
        return variable;
    }
}

package com.calritia.snailshop.dataBean;

import java.io.Serializable;

public class SmsTemplateBean implements Serializable {
    private String name;
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }
}

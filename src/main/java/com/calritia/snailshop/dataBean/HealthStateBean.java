package com.calritia.snailshop.dataBean;

public class HealthStateBean {
    private int type;
    private String state;

    public int getType() {
        return type;
    }

    public String getState() {
        return state;
    }
}

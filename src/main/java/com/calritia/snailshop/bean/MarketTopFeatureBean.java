package com.calritia.snailshop.bean;

public class MarketTopFeatureBean {
    private String name;
    private String tip;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTip() {
        return tip;
    }

    public String getIcon() {
        return icon;
    }
}

package com.calritia.snailshop.bean;

public class PetDetailsLogItemBean {
    private int iconResId;
    private String name;
    private int num;

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}

/*
 * Holds one log row built through its constructor: an int iconResId, a name and a count. No
 * setters exist, so the three values are fixed once the object is built.
 */
package com.calritia.snailshop.bean;

public class PetDetailsLogItemBean {
    private int iconResId;
    private String name;
    private int num;

    public PetDetailsLogItemBean(int iconResId, String name, int num) {
        this.iconResId = iconResId;
        this.name = name;
        this.num = num;
    }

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

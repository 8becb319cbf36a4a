/*
 * Pairs a name with two int values, color and backgroundImg, that are fixed at construction. Only
 * the choose flag can change; it starts false, so a list of these can mark which entries are
 * picked.
 */
package com.calritia.snailshop.bean;

public class VipCardColorBean {
    private boolean choose;
    private int backgroundImg;
    private String name;
    private int color;

    public VipCardColorBean(String name, int color, int backgroundImg) {
        this.name = name;
        this.color = color;
        this.backgroundImg = backgroundImg;
    }


    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getBackgroundImg() {
        return backgroundImg;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}

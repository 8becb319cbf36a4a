/*
 * Holds a name, a tip and an int icon, all set by the three-argument constructor; only name can
 * change later, through setName.
 */
package com.calritia.snailshop.bean;

public class MarketTopFeatureBean {
    private String name;
    private String tip;
    private int icon;

    /**
     * Leaves name and tip null and icon 0.
     */
    public MarketTopFeatureBean() {
    }

    public MarketTopFeatureBean(String name, String tip, int icon) {
        this.name = name;
        this.tip = tip;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTip() {
        return tip;
    }

    public int getIcon() {
        return icon;
    }
}

/*
 * Pairs a read-only name and image link with a selection flag that starts false and is toggled
 * through setChoose.
 */
package com.calritia.snailshop.dataBean;

public class PrizeCategoryMsg {
    private boolean choose;
    private String image_url;
    private String name;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }
}

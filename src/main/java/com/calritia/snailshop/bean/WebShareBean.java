/*
 * Read-only share settings: an int type, an image URL, and a flag read through ismIsOpenPanel.
 */
package com.calritia.snailshop.bean;

public class WebShareBean {
    private int type;
    private String image_url;
    private boolean mIsOpenPanel;

    public int getType() {
        return type;
    }

    public String getImage_url() {
        return image_url;
    }

    public boolean ismIsOpenPanel() {
        return mIsOpenPanel;
    }
}

/*
 * Mutable pair of a display name and an int picture value, read and written through plain
 * accessors; picture starts at 0.
 */
package com.calritia.snailshop.dataBean;

public class HomeData {
    private String name;
    private int picture;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPicture() {
        return picture;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }
}

/*
 * Carries one picture URL string with an int sortType; built either empty, leaving null and 0, or
 * with both values through the two-argument constructor.
 */
package com.calritia.snailshop.bean;

public class GridPicBean {
    private String picUrl;
    private int sortType;

    public GridPicBean() {
    }

    public GridPicBean(String picUrl, int sortType) {
        this.picUrl = picUrl;
        this.sortType = sortType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}

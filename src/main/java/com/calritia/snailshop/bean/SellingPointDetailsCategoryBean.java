/*
 * Mutable category record whose id, name and two colours can be both read and written. The pid,
 * url, created and sort fields are write-only, because they have setters but no getters.
 */
package com.calritia.snailshop.bean;

public class SellingPointDetailsCategoryBean {
    private int id;
    private String name;
    /**
     * Held as a plain int with no range check, so setBackgroundColor stores any value it is given,
     * as setTextColor does for textColor.
     */
    private int backgroundColor;
    private int textColor;
    private String pid;
    private String url;
    private String created;
    private int sort;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}

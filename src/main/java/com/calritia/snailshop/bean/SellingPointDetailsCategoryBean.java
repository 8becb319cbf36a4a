package com.calritia.snailshop.bean;

public class SellingPointDetailsCategoryBean {
    private int id;
    private String name;
    private String backgroundColor;
    private String textColor;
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

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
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

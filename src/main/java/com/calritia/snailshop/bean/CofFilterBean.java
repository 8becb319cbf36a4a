package com.calritia.snailshop.bean;

import java.io.Serializable;

public class CofFilterBean implements Serializable {
    private int sort;
    private String name;
    private int is_hot;
    private int id;

    public CofFilterBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public CofFilterBean() {
    }


    public int getSort() {
        return sort;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

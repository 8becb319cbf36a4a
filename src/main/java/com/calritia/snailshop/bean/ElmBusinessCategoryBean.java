package com.calritia.snailshop.bean;

public class ElmBusinessCategoryBean {
    private String category_name;

    public String getCategory_name() {
        return category_name;
    }
}

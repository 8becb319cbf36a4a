/*
 * Groups a category name and id with a list of HelpListBean entries and a Pager object, all
 * exposed only through getters.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class HelpBean {
    private String category_name;
    private int category_id;
    private List<HelpListBean> list;
    private Pager pager;

    public String getCategory_name() {
        return category_name;
    }

    public int getCategory_id() {
        return category_id;
    }

    public List<HelpListBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }
}

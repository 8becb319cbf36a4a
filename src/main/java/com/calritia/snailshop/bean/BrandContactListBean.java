/*
 * Pairs a list of BrandContactBean entries with a Pager, exposing both only through getters.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class BrandContactListBean {
    private List<BrandContactBean> list;
    private Pager pager;

    public List<BrandContactBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }
}

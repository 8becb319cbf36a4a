/*
 * Pairs a list of RepurchaseRecentOrderBean entries with a Pager; there are no setters or
 * constructor, so both fields stay null unless set reflectively.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class RepurchaseRecentOrderListBean {
    private List<RepurchaseRecentOrderBean> list;
    private Pager pager;

    public List<RepurchaseRecentOrderBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }
}

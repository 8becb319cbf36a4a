/*
 * Holds one page of RepurchaseBean items together with the Pager that comes with that page.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class RepurchaseListBean {
    private List<RepurchaseBean> list;
    private Pager pager;

    public List<RepurchaseBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }
}

/*
 * Holds one page of SupplierBean entries together with the Pager returned for that page.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class SupplierListBean {
    private List<SupplierBean> list;
    private Pager pager;

    public List<SupplierBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }
}

/*
 * Wraps one page of ProductBean entries with the Pager describing that page.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class PurchaseProductBean {
    private List<ProductBean> list;
    private Pager pager;

    public List<ProductBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }
}

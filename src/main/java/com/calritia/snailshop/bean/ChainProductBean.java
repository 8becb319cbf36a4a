/*
 * Pairs one page of ProductBean results with the Pager describing it; both are read-only.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class ChainProductBean {
    private Pager pager;
    private List<ProductBean> list;

    public Pager getPager() {
        return pager;
    }

    public List<ProductBean> getList() {
        return list;
    }
}

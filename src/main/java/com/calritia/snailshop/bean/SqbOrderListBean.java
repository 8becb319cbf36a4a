/*
 * Holds one page of SqbOrderBean rows, the SqbOrderTotal for those rows and the Pager for that
 * page.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class SqbOrderListBean {
    private SqbOrderTotal total;
    private List<SqbOrderBean> list;
    private Pager pager;

    public SqbOrderTotal getTotal() {
        return total;
    }

    public List<SqbOrderBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }
}

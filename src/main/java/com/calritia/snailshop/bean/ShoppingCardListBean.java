/*
 * Holds one page of ShoppingCardBean entries together with the Pager returned for that page.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class ShoppingCardListBean {
    private List<ShoppingCardBean> list;
    private Pager pager;

    public List<ShoppingCardBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }
}

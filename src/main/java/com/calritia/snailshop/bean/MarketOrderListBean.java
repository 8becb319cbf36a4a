/*
 * Pairs a list of MarketOrderDetailBean entries with a Pager object; neither has a setter here.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class MarketOrderListBean {
    private List<MarketOrderDetailBean> list;
    private Pager pager;

    public List<MarketOrderDetailBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }
}

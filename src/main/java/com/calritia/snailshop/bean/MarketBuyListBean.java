/*
 * Pairs a list of MarketBuyDetailBean entries with a Pager object, both exposed through getters
 * only.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class MarketBuyListBean {
    private List<MarketBuyDetailBean> list;
    private Pager pager;

    public List<MarketBuyDetailBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }
}

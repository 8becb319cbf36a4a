/*
 * Holds one page of SalesBean rows plus the totals for that page. The actual and refund prices are
 * strings here, whereas each SalesBean stores its own as doubles.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class SaleListBean {
    private String actual_price;
    private String refund_price;
    private List<SalesBean> list;
    private Pager pager;

    public String getActual_price() {
        return actual_price;
    }

    public String getRefund_price() {
        return refund_price;
    }

    public List<SalesBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }
}

/*
 * Wraps one page of PurchaseOrderDetailBean orders with the Pager returned beside them.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class PurchaseOrderListBean {
    private List<PurchaseOrderDetailBean> list;
    private Pager pager;

    public List<PurchaseOrderDetailBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }
}

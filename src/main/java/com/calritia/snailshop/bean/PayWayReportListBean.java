/*
 * Wraps one page of PayWayReportBean rows together with the Pager returned beside them.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class PayWayReportListBean {
    private List<PayWayReportBean> list;
    private Pager pager;

    public List<PayWayReportBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }
}

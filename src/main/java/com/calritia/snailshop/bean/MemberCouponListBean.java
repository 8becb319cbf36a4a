/*
 * Pairs the shared Pager with one page of MemberCouponBean items. Each field stays null until it
 * is assigned.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class MemberCouponListBean {
    private Pager pager;
    private List<MemberCouponBean> list;

    public Pager getPager() {
        return pager;
    }

    public List<MemberCouponBean> getList() {
        return list;
    }
}

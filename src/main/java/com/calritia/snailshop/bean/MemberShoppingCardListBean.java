/*
 * Pairs a list of MemberShoppingCardBean items with the shared Pager. Both are read-only.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class MemberShoppingCardListBean {
    private List<MemberShoppingCardBean> list;
    private Pager pager;

    public List<MemberShoppingCardBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }
}

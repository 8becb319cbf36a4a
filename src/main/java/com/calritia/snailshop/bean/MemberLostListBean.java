/*
 * Pairs a list of MemberBean items with a PageBean from the dataBean package rather than Pager.
 * Both fields are read-only.
 */
package com.calritia.snailshop.bean;

import com.calritia.snailshop.dataBean.PageBean;
import java.util.List;

public class MemberLostListBean {
    private List<MemberBean> list;
    private PageBean pager;

    public List<MemberBean> getList() {
        return list;
    }

    public PageBean getPager() {
        return pager;
    }
}

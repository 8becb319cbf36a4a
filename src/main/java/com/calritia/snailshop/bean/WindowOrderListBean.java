/*
 * One page of WindowOrderBean entries together with the Pager that describes further pages.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class WindowOrderListBean {
    private List<WindowOrderBean> list;
    private Pager pager;

    public List<WindowOrderBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }
}

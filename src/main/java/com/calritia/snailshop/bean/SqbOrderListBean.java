package com.calritia.snailshop.bean;

public class SqbOrderListBean {
    private String total;
    private String list;
    private String pager;

    public String getTotal() {
        return total;
    }

    public String getList() {
        return list;
    }

    public String getPager() {
        return pager;
    }
}

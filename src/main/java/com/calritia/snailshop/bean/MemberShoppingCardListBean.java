package com.calritia.snailshop.bean;

import java.util.List;

public class MemberShoppingCardListBean {
    private List<MemberShoppingCardBean> list;
    private String pager;

    public List<MemberShoppingCardBean> getList() {
        return list;
    }

    public String getPager() {
        return pager;
    }
}

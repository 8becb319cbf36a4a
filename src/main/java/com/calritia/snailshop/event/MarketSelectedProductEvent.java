/*
 * Wraps a list of ProductBean. The constructor keeps the caller's list itself, so later changes to
 * that list show through getmList.
 */
package com.calritia.snailshop.event;

import com.calritia.snailshop.bean.ProductBean;

import java.util.List;

public class MarketSelectedProductEvent {
    private List<ProductBean> mList;

    public MarketSelectedProductEvent(List<ProductBean> list) {
        this.mList = list;
    }

    public List<ProductBean> getmList() {
        return mList;
    }

    public void setmList(List<ProductBean> mList) {
        this.mList = mList;
    }
}

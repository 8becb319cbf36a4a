/*
 * Pairs a list of coupon-give log entries with its Pager; with no setters, both stay null unless
 * filled by reflection.
 */
package com.calritia.snailshop.dataBean;

import com.calritia.snailshop.bean.GiveCouponLogBean;
import com.calritia.snailshop.bean.Pager;
import java.util.List;

public class GiveCouponLogListBean {
    private List<GiveCouponLogBean> list;
    private Pager pager;

    public List<GiveCouponLogBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }
}

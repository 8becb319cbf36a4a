/*
 * Wraps a list of AwardBean entries; getList returns null when none was set.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class AwardListBean {
    private List<AwardBean> list;

    public List<AwardBean> getList() {
        return list;
    }
}

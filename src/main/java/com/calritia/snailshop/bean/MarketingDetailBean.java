/*
 * Wraps a single MarketingBean.ListBean under a data field, with plain get and set methods and no
 * parcel support.
 */
package com.calritia.snailshop.bean;

public class MarketingDetailBean {

    private MarketingBean.ListBean data;

    public MarketingBean.ListBean getData() {
        return data;
    }

    public void setData(MarketingBean.ListBean data) {
        this.data = data;
    }
}

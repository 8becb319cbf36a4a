/*
 * Holds two strings, is_set and url, with plain accessors. is_set is text, so callers compare its
 * content instead of treating it as a flag.
 */
package com.calritia.snailshop.bean;

public class WxSubscriptionBindStateBean {

    private String is_set;
    private String url;

    public String getIs_set() {
        return is_set;
    }

    public void setIs_set(String is_set) {
        this.is_set = is_set;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

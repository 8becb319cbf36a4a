/*
 * Holds a single url string, exposed read-only through getUrl.
 */
package com.calritia.snailshop.bean;

public class WxSubscriptionQrCodeBean {
    private String url;

    public String getUrl() {
        return url;
    }
}

/*
 * Read-only shop settings: description, notice, avatar, QR code and contact strings, plus int
 * values for status, commission and share discount. is_open_commission is an int rather than a
 * boolean, and pay_ways stays one undivided string, so callers interpret both themselves.
 */
package com.calritia.snailshop.bean;

public class WindowShopBean {
    private String desc;
    private String notice;
    private int status;
    private String avatar;
    private String store_weixin;
    private String qr_code;
    private int is_open_commission;
    private String pay_ways;
    private int share_discount;

    public String getDesc() {
        return desc;
    }

    public String getNotice() {
        return notice;
    }

    public int getStatus() {
        return status;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStore_weixin() {
        return store_weixin;
    }

    public String getQr_code() {
        return qr_code;
    }

    public int getIs_open_commission() {
        return is_open_commission;
    }

    public String getPay_ways() {
        return pay_ways;
    }

    public int getShare_discount() {
        return share_discount;
    }
}

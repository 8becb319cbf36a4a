/*
 * Holds one shop's details: id, name, type, owner user id, creation time, permissions, address,
 * phone and WeChat. Everything is a string; user_id and created are set-only, the rest have a
 * getter and setter each.
 */
package com.calritia.snailshop.dataBean;

public class ShopsMsg {
    private String shopId;
    private String shopName;
    private String type;
    /**
     * Set-only; no getter reads it back.
     */
    private String user_id;
    private String created;
    /**
     * Permissions as a single string; any splitting or parsing is left to the reader.
     */
    private String powers;
    private String address;
    private String shop_phone;
    /**
     * WeChat contact for the shop, stored as plain text.
     */
    private String weiXin;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getPowers() {
        return powers;
    }

    public void setPowers(String powers) {
        this.powers = powers;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getWeiXin() {
        return weiXin;
    }

    public void setWeiXin(String weiXin) {
        this.weiXin = weiXin;
    }
}

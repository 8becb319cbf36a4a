package com.calritia.snailshop.dataBean;

public class ShopsMsg {
    private String shopId;
    private String shopName;
    private String type;
    private String user_id;
    private String created;
    private String powers;
    private String address;
    private String shop_phone;
    private String weiXin;

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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

    public void setPowers(String powers) {
        this.powers = powers;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public void setWeiXin(String weiXin) {
        this.weiXin = weiXin;
    }
}

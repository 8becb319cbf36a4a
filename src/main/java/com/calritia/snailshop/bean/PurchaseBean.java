package com.calritia.snailshop.bean;

public class PurchaseBean {
    private String mark;
    private String merchant_list;
    private String category_list;
    private String image;

    public String getMark() {
        return mark;
    }

    public String getMerchant_list() {
        return merchant_list;
    }

    public String getCategory_list() {
        return category_list;
    }

    public String getImage() {
        return image;
    }
}

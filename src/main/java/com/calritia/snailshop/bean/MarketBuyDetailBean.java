package com.calritia.snailshop.bean;

import java.io.Serializable;

public class MarketBuyDetailBean implements Serializable {
    private int id;
    private String product_name;
    private int number;
    private double total_price;
    private long expired_time;
    private int brand_id;
    private String brand_name;
    private int category_id;
    private String detail;
    private String image;
    private int address_change;
    private String buy_store_name;
    private String created;
    private int status;
    private String province;
    private String city;
    private int is_myself;
    private int look_count;
    private String sell_store_name;
    private int is_vip;
    private String opt_user_image;
    private int order_id;
    private int shop_id;
    private int store_id;
    private String category_name;
    private String child_category_name;
    private String name;
    private String phone;
    private String district;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public long getExpired_time() {
        return expired_time;
    }

    public void setExpired_time(long expired_time) {
        this.expired_time = expired_time;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getAddress_change() {
        return address_change;
    }

    public void setAddress_change(int address_change) {
        this.address_change = address_change;
    }

    public String getBuy_store_name() {
        return buy_store_name;
    }

    public String getCreated() {
        return created;
    }

    public int getStatus() {
        return status;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public int getIs_myself() {
        return is_myself;
    }

    public int getLook_count() {
        return look_count;
    }

    public String getSell_store_name() {
        return sell_store_name;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getOpt_user_image() {
        return opt_user_image;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getChild_category_name() {
        return child_category_name;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}

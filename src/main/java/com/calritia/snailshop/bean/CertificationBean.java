/*
 * Carries one certification record for a shop. status, is_read and reason have getters only, so
 * code using this class can read them but never change them. The contact, location, shop-type,
 * area and image fields have both getters and setters, and a caller fills them in before the
 * record is used elsewhere. No method checks or combines fields; each accessor reads or writes
 * only its own field.
 */
package com.calritia.snailshop.bean;

public class CertificationBean {
    /**
     * With no setters, status, is_read and reason stay at 0, 0 and null unless they are assigned
     * by some means other than this class's methods.
     */
    private int status;
    private int is_read;
    private String reason;
    private String name;
    private String phone;
    private String weixin;
    private String address;
    private String province;
    private String city;
    private String district;
    /**
     * area is a float and defaults to 0.0, so an unset area reads as zero rather than as absent.
     */
    private float area;
    /**
     * shop_type is numeric, while shop_type_name and shop_type_other are separate free strings;
     * nothing here keeps the three consistent.
     */
    private int shop_type;
    private String shop_type_name;
    private String shop_type_other;
    /**
     * The three image fields hold plain strings; this class does not load or check what they point
     * to.
     */
    private String head_image;
    private String indoor_image;
    private String signs_image;

    public int getStatus() {
        return status;
    }

    public int getIs_read() {
        return is_read;
    }

    public String getReason() {
        return reason;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public float getArea() {
        return area;
    }

    public void setArea(float area) {
        this.area = area;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public String getShop_type_name() {
        return shop_type_name;
    }

    public void setShop_type_name(String shop_type_name) {
        this.shop_type_name = shop_type_name;
    }

    public String getShop_type_other() {
        return shop_type_other;
    }

    public void setShop_type_other(String shop_type_other) {
        this.shop_type_other = shop_type_other;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getIndoor_image() {
        return indoor_image;
    }

    public void setIndoor_image(String indoor_image) {
        this.indoor_image = indoor_image;
    }

    public String getSigns_image() {
        return signs_image;
    }

    public void setSigns_image(String signs_image) {
        this.signs_image = signs_image;
    }
}

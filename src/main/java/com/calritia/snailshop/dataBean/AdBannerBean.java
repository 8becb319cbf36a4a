/*
 * Holds one banner record as plain fields, each with a getter and a setter, and each setter stores
 * its argument unchanged, with no range or null checks. Callers read back exactly what was set or
 * mapped in. Field names keep the underscored keys of the sample record in the class comment, so a
 * mapper that binds by field name needs no renaming. Values that look numeric are split between
 * int fields and String fields, and that split decides how each must be read and compared.
 */
package com.calritia.snailshop.dataBean;

/**
 * 广告的实体bean
 */

public class AdBannerBean {

    /**
     * id : 4
     * version : 1
     * url :
     * city : 430800
     * type : 1
     * mark : 备注
     * is_publish : 0
     * begin_time : 1518591923
     * expire_time : 1518591928
     * is_login : 1
     * out_id : 2
     * created : 1518588019
     * is_del : 0
     * province : 430000
     * button_title :
     * is_all : 0
     * button_type : 0
     * button_page_name :
     * button_out_id :
     * page_name : Shop
     * brand_id : 3
     * see_count : 0
     * clicked_count : 11
     * is_hidden_down : 1
     */

    private int id;
    private int version;
    /**
     * images is not among the keys in the sample above, and a String field left unset stays null.
     * Nothing here supplies a default.
     */
    private String images;
    private String url;
    /**
     * city is text even though the sample value is digits, so compare it with equals rather than
     * as a number. province below works the same way.
     */
    private String city;
    private int type;
    private String mark;
    /**
     * The flag fields is_publish, is_login, is_del, is_all and is_hidden_down are ints, not
     * booleans. The sample shows 0 and 1, but any int is accepted and stored.
     */
    private int is_publish;
    /**
     * begin_time, expire_time and created are 32-bit ints, so values must stay at or below
     * 2147483647, and sample values such as 1518591923 fit. In the sample begin_time is smaller
     * than expire_time, but nothing here enforces that order.
     */
    private int begin_time;
    private int expire_time;
    private int is_login;
    private int out_id;
    private int created;
    private int is_del;
    private String province;
    /**
     * The button_* text fields are empty strings in the sample, while a field left unset stays
     * null, so readers of these getters should handle both empty and null.
     */
    private String button_title;
    private int is_all;
    private int button_type;
    private String button_page_name;
    private String button_out_id;
    private String page_name;
    private int brand_id;
    /**
     * see_count and clicked_count are separate counters. The sample has clicked_count 11 with
     * see_count 0, so nothing here bounds one by the other.
     */
    private int see_count;
    private int clicked_count;
    private int is_hidden_down;

    public String getButton_out_id() {
        return button_out_id;
    }

    public void setButton_out_id(String button_out_id) {
        this.button_out_id = button_out_id;
    }

    public String getButton_title() {
        return button_title;
    }

    public void setButton_title(String button_title) {
        this.button_title = button_title;
    }

    public int getButton_type() {
        return button_type;
    }

    public void setButton_type(int button_type) {
        this.button_type = button_type;
    }

    public String getButton_page_name() {
        return button_page_name;
    }

    public void setButton_page_name(String button_page_name) {
        this.button_page_name = button_page_name;
    }

    public int getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(int begin_time) {
        this.begin_time = begin_time;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getClicked_count() {
        return clicked_count;
    }

    public void setClicked_count(int clicked_count) {
        this.clicked_count = clicked_count;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getIs_all() {
        return is_all;
    }

    public void setIs_all(int is_all) {
        this.is_all = is_all;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public int getIs_login() {
        return is_login;
    }

    public void setIs_login(int is_login) {
        this.is_login = is_login;
    }

    public int getIs_publish() {
        return is_publish;
    }

    public void setIs_publish(int is_publish) {
        this.is_publish = is_publish;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getOut_id() {
        return out_id;
    }

    public void setOut_id(int out_id) {
        this.out_id = out_id;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getSee_count() {
        return see_count;
    }

    public void setSee_count(int see_count) {
        this.see_count = see_count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getIs_hidden_down() {
        return is_hidden_down;
    }

    public void setIs_hidden_down(int is_hidden_down) {
        this.is_hidden_down = is_hidden_down;
    }
}

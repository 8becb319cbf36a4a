/*
 * Carries one prize-log record in which every field, ids and code included, is a String with a
 * plain getter and setter. Numeric values such as log_id, prize_id or code arrive as text, and
 * callers must parse them before any arithmetic. Setters assign without checks, and an unset field
 * stays null.
 */
package com.calritia.snailshop.dataBean;

public class AwardMsg {

    /**
     * log_id : 7
     * wx_uid : 81
     * shop_id : 14
     * shop_scratch_card_id : 14
     * prize_id : 15
     * prize_name : 发发发
     * created : 1531307646
     * code : 3662013
     * used : 0
     */

    private String log_id;
    private String wx_uid;
    private String shop_id;
    private String shop_scratch_card_id;
    private String prize_id;
    /**
     * phone, image_url, head_img_url and nickname are not among the sample keys above, so records
     * lacking them leave these fields null.
     */
    private String phone;
    private String prize_name;
    private String image_url;
    /**
     * created is held as text, and the sample value 1531307646 is all digits. Sorting such strings
     * matches numeric order only while every value has the same length.
     */
    private String created;
    private String code;
    /**
     * used is text as well, and the sample shows 0. Comparing it against a number or a boolean
     * needs an explicit conversion.
     */
    private String used;
    private String head_img_url;
    private String nickname;

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getWx_uid() {
        return wx_uid;
    }

    public void setWx_uid(String wx_uid) {
        this.wx_uid = wx_uid;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_scratch_card_id() {
        return shop_scratch_card_id;
    }

    public void setShop_scratch_card_id(String shop_scratch_card_id) {
        this.shop_scratch_card_id = shop_scratch_card_id;
    }

    public String getPrize_id() {
        return prize_id;
    }

    public void setPrize_id(String prize_id) {
        this.prize_id = prize_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrize_name() {
        return prize_name;
    }

    public void setPrize_name(String prize_name) {
        this.prize_name = prize_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}

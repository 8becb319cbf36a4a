/*
 * Holds one prize record linked to a scratch card. It has ids for the log entry, shop, card and
 * prize; the phone, prize name and image; a creation time, a code and a used flag; and a nested
 * WxUser with a nickname and an avatar URL. It is a plain accessor class with no parcelling or
 * checks.
 */
package com.calritia.snailshop.bean;

public class AwardBean {

    private int log_id;
    private int shop_id;
    private int shop_scratch_card_id;
    private int prize_id;
    private String phone;
    private String prize_name;
    private String image_url;
    /**
     * Stored as a long, unlike the int created field in BeautyListBean.ListBean. No unit
     * conversion happens here.
     */
    private long created;
    private String code;
    /**
     * An int rather than a boolean, so any value can be stored. This class gives no meaning to
     * particular values.
     */
    private int used;
    /**
     * wx_uid is stored separately as an int, and nothing here keeps it consistent with this nested
     * object, which may be null.
     */
    private WxUser wx_user;
    private int wx_uid;

    public int getLog_id() {
        return log_id;
    }

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }

    public int getWx_uid() {
        return wx_uid;
    }

    public void setWx_uid(int wx_uid) {
        this.wx_uid = wx_uid;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getShop_scratch_card_id() {
        return shop_scratch_card_id;
    }

    public void setShop_scratch_card_id(int shop_scratch_card_id) {
        this.shop_scratch_card_id = shop_scratch_card_id;
    }

    public int getPrize_id() {
        return prize_id;
    }

    public void setPrize_id(int prize_id) {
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

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public WxUser getWx_user() {
        return wx_user;
    }

    public void setWx_user(WxUser wx_user) {
        this.wx_user = wx_user;
    }

    /**
     * Two strings only; either is null until set.
     */
    public static class WxUser {

        private String nickname;
        private String head_img_url;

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
}

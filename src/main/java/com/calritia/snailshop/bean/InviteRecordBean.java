/*
 * Holds one invite record: numeric ids for the record, the shop and the invited shop, the invite
 * code, an is_award integer, a created integer and a nested ShopsBean under shop_info. It has only
 * getters and setters, with no checks.
 */
package com.calritia.snailshop.bean;

public class InviteRecordBean {

    private int id;
    private int shop_id;
    private int invite_shop_id;
    private String invite_code;
    private int is_award;
    private int created;

    /**
     * Stays null until setShop_info is called or a parser fills it, so check it before reading its
     * fields.
     */
    private ShopsBean shop_info;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getInvite_shop_id() {
        return invite_shop_id;
    }

    public void setInvite_shop_id(int invite_shop_id) {
        this.invite_shop_id = invite_shop_id;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getIs_award() {
        return is_award;
    }

    public void setIs_award(int is_award) {
        this.is_award = is_award;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public ShopsBean getShop_info() {
        return shop_info;
    }

    public void setShop_info(ShopsBean shop_info) {
        this.shop_info = shop_info;
    }

}

/*
 * Holds one grooming record as String fields, each with a plain getter and setter. It covers
 * health-check fields for skin, coat, eyes and similar, plus shop, operator, customer and pet
 * details. Setters assign without checks, so unset fields stay null. Dates, weight and ids arrive
 * as text in the formats of the samples, and callers parse them if they need numbers or date
 * arithmetic.
 */
package com.calritia.snailshop.dataBean;

import java.util.Map;

/**
 * 美容记录数据类
 */
public class CosmetologyMsg {


    /**
     * "skin": "正常",
     * "coat": "正常",
     * "anus": "干净",
     * "eyes": "正常",
     * "toenail": "正常",
     * "ears": "干净",
     * "tooth": "正常",
     * "gland_anus": "无"
     */

    private String skin;
    /**
     * skin above and the health fields here each hold free text, and nothing restricts which
     * values are accepted.
     */
    private String coat;
    private String anus;
    private String eyes;
    private String toenail;
    private String ears;
    private String tooth;
    private String gland_anus;
    /**
     * healthMsp maps text keys to text values and has no link in this class to the eight single
     * health fields. Setting one does not update the other, so code that reads both must keep them
     * in step itself.
     */
    private Map<String, String> healthMsp;

    public String getSkin() {
        return skin;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public String getCoat() {
        return coat;
    }

    public void setCoat(String coat) {
        this.coat = coat;
    }

    public String getAnus() {
        return anus;
    }

    public void setAnus(String anus) {
        this.anus = anus;
    }

    public String getEyes() {
        return eyes;
    }

    public void setEyes(String eyes) {
        this.eyes = eyes;
    }

    public String getToenail() {
        return toenail;
    }

    public void setToenail(String toenail) {
        this.toenail = toenail;
    }

    public String getEars() {
        return ears;
    }

    public void setEars(String ears) {
        this.ears = ears;
    }

    public String getTooth() {
        return tooth;
    }

    public void setTooth(String tooth) {
        this.tooth = tooth;
    }

    public String getGland_anus() {
        return gland_anus;
    }

    public void setGland_anus(String gland_anus) {
        this.gland_anus = gland_anus;
    }

    /**
     * Returns the stored map reference itself, so changes a caller makes to the map show up in
     * this object.
     */
    public Map<String, String> getHealthMsp() {
        return healthMsp;
    }

    public void setHealthMsp(Map<String, String> healthMsp) {
        this.healthMsp = healthMsp;
    }

    /**
     * shop_id : 9
     * member_id : 10037
     * opt_user_id : 9
     * cosmetology_id : 1
     * mark : 皮毛杂乱
     * next_care_time : 2018-08-25
     * weight : 0.8Kg
     * healths : 健康
     * customer_pet_species : 猫
     * customer_pet_sex : 公
     * customer_pet_kind : 加菲猫
     * created : 2018-08-03 08:14:36
     */

    private String shop_name;
    private String opt_user;
    private String shop_id;
    private String member_id;
    private String opt_user_id;
    private String mark;
    /**
     * next_care_time and created are text in different formats in the sample: one is a date alone
     * and the other a date with a time, so each needs its own pattern when parsed.
     */
    private String next_care_time;
    /**
     * weight keeps its unit inside the text, as the sample 0.8Kg shows, so the suffix must be
     * stripped before parsing it as a number.
     */
    private String weight;
    /**
     * healths is a single summary string, separate from healthMsp and from the single health
     * fields above.
     */
    private String healths;
    private String image_url;
    private String customer_phone;
    private String customer_name;
    private String customer_pet_name;
    private String customer_pet_species;
    private String customer_pet_sex;
    private String customer_pet_kind;
    private String created;

    private String updated;
    /**
     * cosmetology_id is a String like the other ids here. The sample value is 1, so compare it as
     * text or parse it first.
     */
    private String cosmetology_id;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getOpt_user() {
        return opt_user;
    }

    public void setOpt_user(String opt_user) {
        this.opt_user = opt_user;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getOpt_user_id() {
        return opt_user_id;
    }

    public void setOpt_user_id(String opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getNext_care_time() {
        return next_care_time;
    }

    public void setNext_care_time(String next_care_time) {
        this.next_care_time = next_care_time;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHealths() {
        return healths;
    }

    public void setHealths(String healths) {
        this.healths = healths;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public String getCustomer_pet_name() {
        return customer_pet_name;
    }

    public void setCustomer_pet_name(String customer_pet_name) {
        this.customer_pet_name = customer_pet_name;
    }

    public String getCustomer_pet_species() {
        return customer_pet_species;
    }

    public void setCustomer_pet_species(String customer_pet_species) {
        this.customer_pet_species = customer_pet_species;
    }

    public String getCustomer_pet_sex() {
        return customer_pet_sex;
    }

    public void setCustomer_pet_sex(String customer_pet_sex) {
        this.customer_pet_sex = customer_pet_sex;
    }

    public String getCustomer_pet_kind() {
        return customer_pet_kind;
    }

    public void setCustomer_pet_kind(String customer_pet_kind) {
        this.customer_pet_kind = customer_pet_kind;
    }

    public String getCosmetology_id() {
        return cosmetology_id;
    }

    public void setCosmetology_id(String cosmetology_id) {
        this.cosmetology_id = cosmetology_id;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}

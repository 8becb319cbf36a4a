/*
 * Holds one repurchase record: member and pet details, the order with its product_list, a
 * user_list of ShopsBean, and the fields is_expired, level, reminder_date and products. Most
 * member, pet and order fields have setters, so a record can be built or edited in code. id,
 * is_expired, level, reminder_date and products come only from parsing.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class RepurchaseBean {
    private int id;
    private int member_id;
    private String member_name;
    private String phone;
    private int pet_id;
    private String pet_name;
    private int pet_sex;
    private int species_id;
    /**
     * date_str holds the date as a string; the class does no date parsing or checking.
     */
    private String date_str;
    private int to_member;
    private int order_id;
    private List<ProductBean> product_list;
    private List<ShopsBean> user_list;
    private String species_name;
    private int pet_type;
    private int is_expired;
    private LevelBean level;
    /**
     * reminder_date is an int, unlike the string date_str; nothing here converts between them.
     */
    private int reminder_date;
    /**
     * products is a single string, separate from product_list; nothing here keeps the two in step.
     */
    private String products;

    public int getId() {
        return id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPet_id() {
        return pet_id;
    }

    public void setPet_id(int pet_id) {
        this.pet_id = pet_id;
    }

    public String getPet_name() {
        return pet_name;
    }

    public void setPet_name(String pet_name) {
        this.pet_name = pet_name;
    }

    public int getPet_sex() {
        return pet_sex;
    }

    public void setPet_sex(int pet_sex) {
        this.pet_sex = pet_sex;
    }

    public int getSpecies_id() {
        return species_id;
    }

    public void setSpecies_id(int species_id) {
        this.species_id = species_id;
    }

    public String getDate_str() {
        return date_str;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }

    public int getTo_member() {
        return to_member;
    }

    public void setTo_member(int to_member) {
        this.to_member = to_member;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public List<ProductBean> getProduct_list() {
        return product_list;
    }

    /**
     * Stores the given list reference as it is, so later changes to the caller's list show up here
     * too.
     */
    public void setProduct_list(List<ProductBean> product_list) {
        this.product_list = product_list;
    }

    public List<ShopsBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<ShopsBean> user_list) {
        this.user_list = user_list;
    }

    public String getSpecies_name() {
        return species_name;
    }

    public void setSpecies_name(String species_name) {
        this.species_name = species_name;
    }

    public void setPet_type(int pet_type) {
        this.pet_type = pet_type;
    }

    public int getIs_expired() {
        return is_expired;
    }

    public LevelBean getLevel() {
        return level;
    }

    public int getReminder_date() {
        return reminder_date;
    }

    public String getProducts() {
        return products;
    }

    /**
     * Member level as parsed: a name, an int discount_type, and discount, discount_for_service and
     * discount_for_combination as separate strings that this class neither parses nor applies.
     */
    public static class LevelBean {
        private String name;
        private int discount_type;
        private String discount;
        private String discount_for_service;
        private String discount_for_combination;

        public String getName() {
            return name;
        }

        public int getDiscount_type() {
            return discount_type;
        }

        public String getDiscount() {
            return discount;
        }

        public String getDiscount_for_service() {
            return discount_for_service;
        }

        public String getDiscount_for_combination() {
            return discount_for_combination;
        }
    }
}

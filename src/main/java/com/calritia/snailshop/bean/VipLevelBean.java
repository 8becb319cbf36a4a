/*
 * Holds a membership level summary: an int count, a shop level id and a nested MemberLevelBean of
 * price, discount and display fields, with nothing but getters and setters.
 */
package com.calritia.snailshop.bean;

/**
 * Unlike VipCardDetailBean this class is not Parcelable, so it cannot be put into an Intent or
 * Bundle as it stands; it stores values without computing or checking them.
 */
public class VipLevelBean {

    private int count;
    /**
     * Stays null until set, so callers of getMember_level must handle a null result.
     */
    private MemberLevelBean member_level;
    private int shop_level_id;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public MemberLevelBean getMember_level() {
        return member_level;
    }

    public void setMember_level(MemberLevelBean member_level) {
        this.member_level = member_level;
    }

    public int getShop_level_id() {
        return shop_level_id;
    }

    public void setShop_level_id(int shop_level_id) {
        this.shop_level_id = shop_level_id;
    }

    /**
     * Repeats a subset of VipCardDetailBean's card fields under the same names but is a separate,
     * unrelated type, so moving data between the two means copying field by field.
     */
    public static class MemberLevelBean {

        /**
         * Nothing here writes fields by position, so the order of these declarations carries no
         * meaning and can change freely.
         */
        private int background;
        private double discount;
        private double discount_for_service;
        private int discount_type;
        private int enable_plus;
        private double give_price;
        private int level_id;
        private double min_price;
        private double money_for_card;
        private String name;
        private double price;
        private int shop_id;

        public int getLevel_id() {
            return level_id;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public double getDiscount_for_service() {
            return discount_for_service;
        }

        public void setDiscount_for_service(double discount_for_service) {
            this.discount_for_service = discount_for_service;
        }

        public double getGive_price() {
            return give_price;
        }

        public void setGive_price(double give_price) {
            this.give_price = give_price;
        }

        public double getMin_price() {
            return min_price;
        }

        public void setMin_price(double min_price) {
            this.min_price = min_price;
        }

        public int getEnable_plus() {
            return enable_plus;
        }

        public void setEnable_plus(int enable_plus) {
            this.enable_plus = enable_plus;
        }

        public int getBackground() {
            return background;
        }

        public void setBackground(int background) {
            this.background = background;
        }

        public int getDiscount_type() {
            return discount_type;
        }

        public void setDiscount_type(int discount_type) {
            this.discount_type = discount_type;
        }

        public double getMoney_for_card() {
            return money_for_card;
        }

        public void setMoney_for_card(double money_for_card) {
            this.money_for_card = money_for_card;
        }
    }
}

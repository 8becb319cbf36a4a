/*
 * Holds ranking data for one product: its identity, the month as text and as an int, sales and
 * stock counts, sale amount, counts of members who bought once or repeatedly, an image string, its
 * rank, and a list of per-member entries in MemberRakingBean. Every member is a plain field with a
 * getter and setter, and nothing is computed or validated. Neither class implements Parcelable.
 */
package com.calritia.snailshop.bean;

import java.util.List;

/**
 * Unset ints read as 0, and unset strings and the member list read as null. Setters store the
 * reference they are given, so getMember_raking returns the very list that was passed in.
 */
public class ProductRankBean {

    private int product_id;
    private String product_name;
    private int is_server;
    /**
     * month is a String and month_int an int. They are set separately, and nothing here keeps the
     * two in step.
     */
    private String month;
    private int month_int;
    private int member_count;
    private int sale_number;
    private int stock;
    private int last_month_stock;
    /**
     * sale_amount is a double while the counts are ints; nothing in this class relates it to
     * sale_number or stock.
     */
    private double sale_amount;
    private int single_member_count;
    private int repeatedly_member_count;
    private int repeatedly_count;
    private String image;
    /**
     * ranking is stored as given; this class does no ordering of products and does not check rank
     * against any other field.
     */
    private int ranking;
    private List<MemberRakingBean> member_raking;

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getIs_server() {
        return is_server;
    }

    public void setIs_server(int is_server) {
        this.is_server = is_server;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getMonth_int() {
        return month_int;
    }

    public void setMonth_int(int month_int) {
        this.month_int = month_int;
    }

    public int getMember_count() {
        return member_count;
    }

    public void setMember_count(int member_count) {
        this.member_count = member_count;
    }

    public int getSale_number() {
        return sale_number;
    }

    public void setSale_number(int sale_number) {
        this.sale_number = sale_number;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getLast_month_stock() {
        return last_month_stock;
    }

    public void setLast_month_stock(int last_month_stock) {
        this.last_month_stock = last_month_stock;
    }

    public double getSale_amount() {
        return sale_amount;
    }

    public void setSale_amount(double sale_amount) {
        this.sale_amount = sale_amount;
    }

    public int getSingle_member_count() {
        return single_member_count;
    }

    public void setSingle_member_count(int single_member_count) {
        this.single_member_count = single_member_count;
    }

    public int getRepeatedly_member_count() {
        return repeatedly_member_count;
    }

    public void setRepeatedly_member_count(int repeatedly_member_count) {
        this.repeatedly_member_count = repeatedly_member_count;
    }

    public int getRepeatedly_count() {
        return repeatedly_count;
    }

    public void setRepeatedly_count(int repeatedly_count) {
        this.repeatedly_count = repeatedly_count;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public List<MemberRakingBean> getMember_raking() {
        return member_raking;
    }

    public void setMember_raking(List<MemberRakingBean> member_raking) {
        this.member_raking = member_raking;
    }

    /**
     * Per-member entry holding an id, a name, a level name, an int sex code and an int buy count.
     * All are plain fields with no checks, each 0 or null until set.
     */
    public static class MemberRakingBean {

        private int member_id;
        private String name;
        private int sex;
        private String level_name;
        private int buy_number;

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public int getBuy_number() {
            return buy_number;
        }

        public void setBuy_number(int buy_number) {
            this.buy_number = buy_number;
        }
    }
}

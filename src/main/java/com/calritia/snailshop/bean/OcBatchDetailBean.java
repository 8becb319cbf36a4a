/*
 * Carries one flat record of sixteen fields: ids of the member, balance, card and two users, the
 * two user names, money amounts, counts, two long timestamps and int flags. It has no behaviour
 * beyond getters and setters that store and return values unchanged, so any consistency between
 * fields depends on whoever fills it.
 */
package com.calritia.snailshop.bean;

public class OcBatchDetailBean {

    private int member_balance_id;
    private int member_id;
    private int card_id;
    private int is_freeze;
    /**
     * Both opening_time and expire_time are plain longs; the class fixes no unit and never
     * compares them, so an expire_time earlier than opening_time is accepted.
     */
    private long opening_time;
    /**
     * Money values are doubles and can carry binary rounding. Nothing ties amount to unit_price or
     * the counts: amount 100.0 with recharge_number 10 and unit_price 10.0 agree only because the
     * producer set them so.
     */
    private double amount;
    private int recharge_number;
    private int pre_number;
    private double unit_price;
    private long expire_time;
    private int pay_way;
    private int opt_user_id;
    /**
     * Each user name sits beside its id with no check that they match; an unset name is null while
     * an unset id reads 0.
     */
    private String opt_user_name;
    private int sale_user_id;
    private String sale_user_name;
    private double commission_amount;

    public int getMember_balance_id() {
        return member_balance_id;
    }

    public void setMember_balance_id(int member_balance_id) {
        this.member_balance_id = member_balance_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public int getIs_freeze() {
        return is_freeze;
    }

    /**
     * Accepts any int, and no 0/1 range is checked here.
     */
    public void setIs_freeze(int is_freeze) {
        this.is_freeze = is_freeze;
    }

    public long getOpening_time() {
        return opening_time;
    }

    public void setOpening_time(long opening_time) {
        this.opening_time = opening_time;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getRecharge_number() {
        return recharge_number;
    }

    public void setRecharge_number(int recharge_number) {
        this.recharge_number = recharge_number;
    }

    public int getPre_number() {
        return pre_number;
    }

    public void setPre_number(int pre_number) {
        this.pre_number = pre_number;
    }

    public double getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public int getPay_way() {
        return pay_way;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }

    public int getOpt_user_id() {
        return opt_user_id;
    }

    public void setOpt_user_id(int opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public String getOpt_user_name() {
        return opt_user_name;
    }

    public void setOpt_user_name(String opt_user_name) {
        this.opt_user_name = opt_user_name;
    }

    public int getSale_user_id() {
        return sale_user_id;
    }

    public void setSale_user_id(int sale_user_id) {
        this.sale_user_id = sale_user_id;
    }

    public String getSale_user_name() {
        return sale_user_name;
    }

    public void setSale_user_name(String sale_user_name) {
        this.sale_user_name = sale_user_name;
    }

    public double getCommission_amount() {
        return commission_amount;
    }

    public void setCommission_amount(double commission_amount) {
        this.commission_amount = commission_amount;
    }
}

/*
 * Flat expense record with every field as a String, including amounts and times. Unlike
 * ExpendBean.ListBean, action_time and amount here are Strings rather than a long and a double.
 * headAmount is stored apart from amount and is not derived from it. Several fields have setters
 * but no getters.
 */
package com.calritia.snailshop.dataBean;

public class ExpensesMsg {
    private String headAmount;
    private String week;
    private String day;
    private String spending_id;
    private String shop_id;
    private String type;
    private String opt_user_id;
    private String action_time;
    private String mark;
    private String created;
    private String amount;

    /**
     * Uses the lowercase getheadAmount and setheadAmount names; callers must use exactly these
     * names.
     */
    public String getheadAmount() {
        return headAmount;
    }

    public void setheadAmount(String headAmount) {
        this.headAmount = headAmount;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getSpending_id() {
        return spending_id;
    }

    public void setSpending_id(String spending_id) {
        this.spending_id = spending_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOpt_user_id(String opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}

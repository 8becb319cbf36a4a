/*
 * Holds one user's sign-in status and counters as five int fields behind plain accessors, with no
 * checks between them. Nothing keeps now_records at or below max_records or total_records, and any
 * unset field reads as 0.
 */
package com.calritia.snailshop.dataBean;

public class SignBean {

    /**
     * is_sign_today is an int flag, so callers test its number.
     */
    private int is_sign_today;
    private int max_records;
    private int now_records;
    private int today_coins;
    private int total_records;

    public int getIs_sign_today() {
        return is_sign_today;
    }

    public void setIs_sign_today(int is_sign_today) {
        this.is_sign_today = is_sign_today;
    }

    public int getMax_records() {
        return max_records;
    }

    public void setMax_records(int max_records) {
        this.max_records = max_records;
    }

    public int getNow_records() {
        return now_records;
    }

    public void setNow_records(int now_records) {
        this.now_records = now_records;
    }

    public int getToday_coins() {
        return today_coins;
    }

    public void setToday_coins(int today_coins) {
        this.today_coins = today_coins;
    }

    public int getTotal_records() {
        return total_records;
    }

    public void setTotal_records(int total_records) {
        this.total_records = total_records;
    }
}

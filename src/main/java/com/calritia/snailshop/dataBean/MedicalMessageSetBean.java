/*
 * Holds message settings: two int flags, for member and shop messages, and a before_day value.
 */
package com.calritia.snailshop.dataBean;

public class MedicalMessageSetBean {
    private int is_member_msg;
    private int is_shop_msg;
    private long before_day;

    public int getIs_member_msg() {
        return is_member_msg;
    }

    public void setIs_member_msg(int is_member_msg) {
        this.is_member_msg = is_member_msg;
    }

    public int getIs_shop_msg() {
        return is_shop_msg;
    }

    public void setIs_shop_msg(int is_shop_msg) {
        this.is_shop_msg = is_shop_msg;
    }

    /**
     * The getter widens the stored long to double, so a stored 3 is returned as 3.0.
     */
    public double getBefore_day() {
        return before_day;
    }

    public void setBefore_day(long before_day) {
        this.before_day = before_day;
    }
}

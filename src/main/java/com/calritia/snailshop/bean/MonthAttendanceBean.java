/*
 * Holds one user's attendance summary. It has integer counts for absence, leave, late arrival,
 * early departure, missing card and normal records, plus the shop, store and user ids, the user
 * name and the list of individual AttendanceBean entries. It is a plain object with getters and
 * setters only, no Parcelable support and no computation, so the counts are not derived from the
 * list here.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class MonthAttendanceBean {
    /**
     * Each count defaults to 0 when never set.
     */
    private int absenteeism_sum;
    private int ask_for_leave_sum;
    private int late_sum;
    private int leave_early_sum;
    private int missing_card_sum;
    private int normal_sum;
    private int shop_id;
    private int store_id;
    private int user_id;
    private String user_name;
    /**
     * The getter returns the stored list reference itself and the setter keeps the caller's list,
     * so changes through either side affect this object. The list is null until set.
     */
    private List<AttendanceBean> attendance;

    public int getAbsenteeism_sum() {
        return absenteeism_sum;
    }

    public void setAbsenteeism_sum(int absenteeism_sum) {
        this.absenteeism_sum = absenteeism_sum;
    }

    public int getAsk_for_leave_sum() {
        return ask_for_leave_sum;
    }

    public void setAsk_for_leave_sum(int ask_for_leave_sum) {
        this.ask_for_leave_sum = ask_for_leave_sum;
    }

    public int getLate_sum() {
        return late_sum;
    }

    public void setLate_sum(int late_sum) {
        this.late_sum = late_sum;
    }

    public int getLeave_early_sum() {
        return leave_early_sum;
    }

    public void setLeave_early_sum(int leave_early_sum) {
        this.leave_early_sum = leave_early_sum;
    }

    public int getMissing_card_sum() {
        return missing_card_sum;
    }

    public void setMissing_card_sum(int missing_card_sum) {
        this.missing_card_sum = missing_card_sum;
    }

    public int getNormal_sum() {
        return normal_sum;
    }

    public void setNormal_sum(int normal_sum) {
        this.normal_sum = normal_sum;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public List<AttendanceBean> getAttendance() {
        return attendance;
    }

    public void setAttendance(List<AttendanceBean> attendance) {
        this.attendance = attendance;
    }
}

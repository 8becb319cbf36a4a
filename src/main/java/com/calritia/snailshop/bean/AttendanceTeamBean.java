/*
 * Plain holder for a team-level attendance summary. It carries shop and store ids, three
 * headcounts, a nested StatisticsBean of per-category totals and a list of ShopsBean entries. It
 * has only accessors and no checks, so nothing here ties should_arrive, actual_arrive or the
 * statistics to the size of staff_list; any such consistency depends on whoever fills the object.
 * Unlike the attendance beans above, it does not implement Parcelable.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class AttendanceTeamBean {

    private int shop_id;
    private int store_id;
    /**
     * The three headcounts are independent ints that default to 0, so an unset count reads the
     * same as a real zero.
     */
    private int should_arrive;
    private int actual_arrive;
    private int attendance_staff_num;
    /**
     * Null until set; callers reading totals must check it before calling its getters.
     */
    private StatisticsBean statistics;
    /**
     * Holds ShopsBean objects, the same type BeautyListBean.ListBean uses for opt_user. The list
     * may be null or empty.
     */
    private List<ShopsBean> staff_list;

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

    public int getShould_arrive() {
        return should_arrive;
    }

    public void setShould_arrive(int should_arrive) {
        this.should_arrive = should_arrive;
    }

    public int getActual_arrive() {
        return actual_arrive;
    }

    public void setActual_arrive(int actual_arrive) {
        this.actual_arrive = actual_arrive;
    }

    public int getAttendance_staff_num() {
        return attendance_staff_num;
    }

    public void setAttendance_staff_num(int attendance_staff_num) {
        this.attendance_staff_num = attendance_staff_num;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    public List<ShopsBean> getStaff_list() {
        return staff_list;
    }

    public void setStaff_list(List<ShopsBean> staff_list) {
        this.staff_list = staff_list;
    }

    /**
     * Six int counters covering leave, missing card, late, early leave, absenteeism and rest. Each
     * defaults to 0, and nothing here sums or compares them.
     */
    public static class StatisticsBean {

        private int ask_for_leave_sum;
        private int missing_card_sum;
        private int late_sum;
        private int leave_early_sum;
        private int absenteeism_sum;
        private int rest_num;

        public int getAsk_for_leave_sum() {
            return ask_for_leave_sum;
        }

        public void setAsk_for_leave_sum(int ask_for_leave_sum) {
            this.ask_for_leave_sum = ask_for_leave_sum;
        }

        public int getMissing_card_sum() {
            return missing_card_sum;
        }

        public void setMissing_card_sum(int missing_card_sum) {
            this.missing_card_sum = missing_card_sum;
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

        public int getAbsenteeism_sum() {
            return absenteeism_sum;
        }

        public void setAbsenteeism_sum(int absenteeism_sum) {
            this.absenteeism_sum = absenteeism_sum;
        }

        public int getRest_num() {
            return rest_num;
        }

        public void setRest_num(int rest_num) {
            this.rest_num = rest_num;
        }
    }


}

/*
 * Carries shopping-card records grouped by month: two overall totals, a Pager, and a list of month
 * entries, each with its own date, its own totals and a list of ShoppingCardRecordDetailBean
 * records. Nothing here sums the months into the overall totals, or a month's records into that
 * month's totals; every value is stored as set.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class ShoppingCardRecordListBean {

    private double give_total_amount;
    private double cost_total_amount;
    /**
     * Pager is held by reference and returned as set; it is null until setPager is called.
     */
    private Pager pager;
    /**
     * Null until set. The getter returns the stored list itself, so changes made through it are
     * seen by this object.
     */
    private List<MonthlyStatisticsBean> monthly_statistics;

    public double getGive_total_amount() {
        return give_total_amount;
    }

    public void setGive_total_amount(double give_total_amount) {
        this.give_total_amount = give_total_amount;
    }

    public double getCost_total_amount() {
        return cost_total_amount;
    }

    public void setCost_total_amount(double cost_total_amount) {
        this.cost_total_amount = cost_total_amount;
    }

    public Pager getPager() {
        return pager;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }

    public List<MonthlyStatisticsBean> getMonthly_statistics() {
        return monthly_statistics;
    }

    public void setMonthly_statistics(List<MonthlyStatisticsBean> monthly_statistics) {
        this.monthly_statistics = monthly_statistics;
    }

    /**
     * Declared static, so it can be created without an enclosing list instance.
     */
    public static class MonthlyStatisticsBean {

        private String date;
        private double give_total_amount;
        private double cost_total_amount;
        private List<ShoppingCardRecordDetailBean> list;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getGive_total_amount() {
            return give_total_amount;
        }

        public void setGive_total_amount(double give_total_amount) {
            this.give_total_amount = give_total_amount;
        }

        public double getCost_total_amount() {
            return cost_total_amount;
        }

        public void setCost_total_amount(double cost_total_amount) {
            this.cost_total_amount = cost_total_amount;
        }

        public List<ShoppingCardRecordDetailBean> getList() {
            return list;
        }

        public void setList(List<ShoppingCardRecordDetailBean> list) {
            this.list = list;
        }
    }
}

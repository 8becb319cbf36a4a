/*
 * Holds a page of orders grouped by day: a Pager object and a list of day groups, each with a
 * count, a day string and that day's orders. The nested ListOrderbean is a flat record of one
 * order's money, payment, member and time fields. Every member is set and read through plain
 * accessors, and no value is derived from another.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class CustomerOrderMstNewListBean {


    /**
     * Pager's type is defined outside this file; here it is only stored and returned.
     */
    private Pager pager;
    private List<ListBean> list;

    public Pager getPager() {
        return pager;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One day's group; count is stored on its own, so nothing here keeps it equal to
     * orders.size().
     */
    public static class ListBean {

        private int count;
        private String day;
        /**
         * Null until set, so callers must check it before iterating.
         */
        private List<ListOrderbean> orders;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public List<ListOrderbean> getOrders() {
            return orders;
        }

        public void setOrders(List<ListOrderbean> orders) {
            this.orders = orders;
        }

    }

    /**
     * Plain record of one order; its ints read 0 and its Strings read null until set.
     */
    public static class ListOrderbean {

        private int action;
        private int is_send;
        private String member_name;
        private String pay_ways;
        /**
         * pay_way and pay_ways are two independent strings; neither is built from the other in
         * this class.
         */
        private String pay_way;
        private String mark;
        private String desc;
        /**
         * Amounts are double, so sums can carry binary error, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004; rounding for display must happen where the value is shown.
         */
        private double sale_price;
        private double actual_price;
        /**
         * Stored as given; it is not computed here from sale_price and actual_price.
         */
        private double profit;
        private String cashier;
        /**
         * A long, unlike the int created fields in the other records, so it can hold values above
         * 2,147,483,647, the largest int.
         */
        private long order_time;
        private int is_batch_refund;
        private int order_id;
        private int opt_user_id;
        private int member_id;

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public int getIs_send() {
            return is_send;
        }

        public void setIs_send(int is_send) {
            this.is_send = is_send;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getPay_ways() {
            return pay_ways;
        }

        public void setPay_ways(String pay_ways) {
            this.pay_ways = pay_ways;
        }

        public String getPay_way() {
            return pay_way;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public double getSale_price() {
            return sale_price;
        }

        public void setSale_price(double sale_price) {
            this.sale_price = sale_price;
        }

        public double getActual_price() {
            return actual_price;
        }

        public void setActual_price(double actual_price) {
            this.actual_price = actual_price;
        }

        public double getProfit() {
            return profit;
        }

        public void setProfit(double profit) {
            this.profit = profit;
        }

        public String getCashier() {
            return cashier;
        }

        public void setCashier(String cashier) {
            this.cashier = cashier;
        }

        public long getOrder_time() {
            return order_time;
        }

        public void setOrder_time(long order_time) {
            this.order_time = order_time;
        }

        public int getIs_batch_refund() {
            return is_batch_refund;
        }

        public void setIs_batch_refund(int is_batch_refund) {
            this.is_batch_refund = is_batch_refund;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getOpt_user_id() {
            return opt_user_id;
        }

        public void setOpt_user_id(int opt_user_id) {
            this.opt_user_id = opt_user_id;
        }

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        /**
         * These accessors come before the member_sex field; Java allows a method to use a field
         * declared further down.
         */
        public int getMember_sex() {
            return member_sex;
        }

        public void setMember_sex(int member_sex) {
            this.member_sex = member_sex;
        }

        private int member_sex;
    }


}

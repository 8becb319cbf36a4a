/*
 * Holds a sales report. It has grand totals, two income-and-profit groups with the same layout, a
 * set of money figures and a per-day list of actual amounts. Every value is stored exactly as set,
 * because no method derives one figure from another. For example, income minus spending is never
 * stored or checked anywhere here. Unset doubles read as 0.0 and unset objects and lists as null.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class ReportSaleBean {

    /**
     * Grand totals, null until setTotal is called; guard before reading any price from it.
     */
    private TotalBean total;
    private ServiceBean service;
    /**
     * The only field with a capitalised name; its accessors are getNormal and setNormal.
     */
    private NormalBean Normal;
    private double income;
    private double spending;
    /**
     * A count kept as a double, so 3 reads back as 3.0; cast or format it before showing it as a
     * whole number.
     */
    private double order_count;
    private double once_card_load_amount;
    private double out_of_stock_price;
    private double allocation_out_price;
    private double allocation_in_price;
    /**
     * Stored apart from loadedAmount below; the two are set separately and are never reconciled
     * here.
     */
    private double balance_loaded_amount;
    private double give_amount;
    private double shopping_card_amount;
    /**
     * The only camelCase field among the snake_case ones; its accessors follow that spelling,
     * getLoadedAmount and setLoadedAmount.
     */
    private double loadedAmount;
    private double warehousing_price;
    /**
     * One entry per day, kept in insertion order; days are strings and are never sorted or checked
     * for duplicates.
     */
    private List<DayListBean> dayList;

    public double getOut_of_stock_price() {
        return out_of_stock_price;
    }

    public void setOut_of_stock_price(double out_of_stock_price) {
        this.out_of_stock_price = out_of_stock_price;
    }

    public double getAllocation_out_price() {
        return allocation_out_price;
    }

    public void setAllocation_out_price(double allocation_out_price) {
        this.allocation_out_price = allocation_out_price;
    }

    public double getAllocation_in_price() {
        return allocation_in_price;
    }

    public void setAllocation_in_price(double allocation_in_price) {
        this.allocation_in_price = allocation_in_price;
    }

    /**
     * Returns the stored object itself, so changes made through it show in this report.
     */
    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    public ServiceBean getService() {
        return service;
    }

    public void setService(ServiceBean service) {
        this.service = service;
    }

    public NormalBean getNormal() {
        return Normal;
    }

    public void setNormal(NormalBean Normal) {
        this.Normal = Normal;
    }

    public double getSpending() {
        return spending;
    }

    public void setSpending(double spending) {
        this.spending = spending;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getOrder_count() {
        return order_count;
    }

    public void setOrder_count(double order_count) {
        this.order_count = order_count;
    }

    public double getOnce_card_load_amount() {
        return once_card_load_amount;
    }

    public void setOnce_card_load_amount(double once_card_load_amount) {
        this.once_card_load_amount = once_card_load_amount;
    }

    public double getBalance_loaded_amount() {
        return balance_loaded_amount;
    }

    public void setBalance_loaded_amount(double balance_loaded_amount) {
        this.balance_loaded_amount = balance_loaded_amount;
    }

    public double getLoadedAmount() {
        return loadedAmount;
    }

    public void setLoadedAmount(double loadedAmount) {
        this.loadedAmount = loadedAmount;
    }

    public double getGive_amount() {
        return give_amount;
    }

    public void setGive_amount(double give_amount) {
        this.give_amount = give_amount;
    }

    public double getShopping_card_amount() {
        return shopping_card_amount;
    }

    public void setShopping_card_amount(double shopping_card_amount) {
        this.shopping_card_amount = shopping_card_amount;
    }

    /**
     * Returns the live list, not a copy; it may be null when no days were set.
     */
    public List<DayListBean> getDayList() {
        return dayList;
    }

    public void setDayList(List<DayListBean> dayList) {
        this.dayList = dayList;
    }

    public double getWarehousing_price() {
        return warehousing_price;
    }

    public void setWarehousing_price(double warehousing_price) {
        this.warehousing_price = warehousing_price;
    }

    /**
     * Three price figures kept independently. actual_price is not computed as out_price minus
     * refund_price. For example, out 100 and refund 20 do not force actual to 80.
     */
    public static class TotalBean {
        private double out_price;
        private double refund_price;
        private double actual_price;

        public double getOut_price() {
            return out_price;
        }

        public void setOut_price(double out_price) {
            this.out_price = out_price;
        }

        public double getRefund_price() {
            return refund_price;
        }

        public void setRefund_price(double refund_price) {
            this.refund_price = refund_price;
        }

        /**
         * Returns the stored value as given; no check ties it to the other two totals.
         */
        public double getActual_price() {
            return actual_price;
        }

        public void setActual_price(double actual_price) {
            this.actual_price = actual_price;
        }
    }

    /**
     * Same two fields as NormalBean, but a separate type, so an instance of one cannot be passed
     * where the other is expected.
     */
    public static class ServiceBean {
        private double in_price;
        private double profit;

        public double getIn_price() {
            return in_price;
        }

        public void setIn_price(double in_price) {
            this.in_price = in_price;
        }

        /**
         * Profit is stored as given, not calculated from in_price.
         */
        public double getProfit() {
            return profit;
        }

        public void setProfit(double profit) {
            this.profit = profit;
        }
    }

    /**
     * Has the same fields as ServiceBean; changes to one class do not carry over to the other.
     */
    public static class NormalBean {
        private double in_price;
        private double profit;

        public double getIn_price() {
            return in_price;
        }

        public void setIn_price(double in_price) {
            this.in_price = in_price;
        }

        public double getProfit() {
            return profit;
        }

        public void setProfit(double profit) {
            this.profit = profit;
        }
    }

    /**
     * One day's actual_price; day is an unparsed string, so its format is whatever the setter
     * receives.
     */
    public static class DayListBean {
        private String day;
        private double actual_price;

        public double getActual_price() {
            return actual_price;
        }

        public void setActual_price(double actual_price) {
            this.actual_price = actual_price;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }
}

/*
 * Holds four totals, an amount and count for successes and an amount and count for refunds, with
 * plain accessors. It has no derived values and no checks.
 */
package com.calritia.snailshop.bean;

public class SqbOrderTotal {

    /**
     * Amounts are doubles and counts are ints. Nothing here keeps the counts and amounts
     * consistent with each other.
     */
    private double net_price_total;
    private int success_num;
    private int refund_num;
    private double refund_price;

    public double getNet_price_total() {
        return net_price_total;
    }

    public void setNet_price_total(double net_price_total) {
        this.net_price_total = net_price_total;
    }

    public int getSuccess_num() {
        return success_num;
    }

    public void setSuccess_num(int success_num) {
        this.success_num = success_num;
    }

    public int getRefund_num() {
        return refund_num;
    }

    public void setRefund_num(int refund_num) {
        this.refund_num = refund_num;
    }

    public double getRefund_price() {
        return refund_price;
    }

    public void setRefund_price(double refund_price) {
        this.refund_price = refund_price;
    }
}

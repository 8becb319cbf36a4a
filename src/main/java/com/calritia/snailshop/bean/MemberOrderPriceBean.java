/*
 * Plain holder for two monetary amounts kept as doubles and one integer count, each with a getter
 * and setter. It does no computation or serialization, and unset fields read as 0.
 */
package com.calritia.snailshop.bean;

public class MemberOrderPriceBean {
    private double order_price;
    private double third_price;
    private int not_delivered_num;

    public double getOrder_price() {
        return order_price;
    }

    public void setOrder_price(double order_price) {
        this.order_price = order_price;
    }

    public double getThird_price() {
        return third_price;
    }

    public void setThird_price(double third_price) {
        this.third_price = third_price;
    }

    public int getNot_delivered_num() {
        return not_delivered_num;
    }

    public void setNot_delivered_num(int not_delivered_num) {
        this.not_delivered_num = not_delivered_num;
    }
}

/*
 * Holds an order's price as a double and its order_id, both read-only.
 */
package com.calritia.snailshop.bean;

public class PurchaseBuildOrderBean {
    private double price;
    private int order_id;

    public double getPrice() {
        return price;
    }

    public int getOrder_id() {
        return order_id;
    }
}

/*
 * Read-only record of an int over_time value, a price stored as a double and an int is_new flag.
 */
package com.calritia.snailshop.bean;

public class ShopVasInfo {
    private int over_time;
    private double price;
    private int is_new;

    public int getOver_time() {
        return over_time;
    }

    public double getPrice() {
        return price;
    }

    public int getIs_new() {
        return is_new;
    }
}

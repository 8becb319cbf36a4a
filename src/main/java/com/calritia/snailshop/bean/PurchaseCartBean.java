/*
 * Holds cart products with a total_num count and actual_price, which is a string that must be
 * parsed before any arithmetic.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class PurchaseCartBean {
    private String actual_price;
    private List<ProductBean> products;
    private int total_num;

    public String getActual_price() {
        return actual_price;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    public int getTotal_num() {
        return total_num;
    }
}

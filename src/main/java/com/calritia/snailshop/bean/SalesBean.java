/*
 * Describes sales for one day: the ProductBean list, the day label, and that day's actual and
 * refund amounts as doubles.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class SalesBean {
    private List<ProductBean> products;
    private String day;
    /**
     * A double cannot hold most decimal fractions exactly, 0.1 for example, so displayed amounts
     * need explicit formatting.
     */
    private double actual_price;
    private double refund_price;

    public List<ProductBean> getProducts() {
        return products;
    }

    public String getDay() {
        return day;
    }

    public double getActual_price() {
        return actual_price;
    }

    public double getRefund_price() {
        return refund_price;
    }
}

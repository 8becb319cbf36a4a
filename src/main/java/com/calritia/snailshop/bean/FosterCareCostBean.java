/*
 * Read-only cost line: product id, quantity, record id, product name, a price kept as text and an
 * image reference; the numbers default to 0 when absent.
 */
package com.calritia.snailshop.bean;

public class FosterCareCostBean {
    private int product_id;
    private int number;
    private int id;
    private String product_name;
    private String price;
    private String img;

    public int getProduct_id() {
        return product_id;
    }

    public int getNumber() {
        return number;
    }

    public int getId() {
        return id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getPrice() {
        return price;
    }

    public String getImg() {
        return img;
    }
}

/*
 * Holds the text values of one product line within an order (name, category, two prices, order
 * number and ids, refund flag, image link and payment way) as a mutable bean with no logic or
 * validation.
 */
package com.calritia.snailshop.dataBean;

public class OrderProductsMsg {
    private String name;
    /**
     * Both prices are kept as strings exactly as assigned, and nothing here parses or compares
     * them, so callers doing arithmetic must convert them and handle null or non-numeric text
     * themselves.
     */
    private String out_price;
    private String actual_price;
    private String category_name;
    private String order_number;
    /**
     * The refund flag is a string rather than a boolean, so its meaning depends on the text
     * callers store and compare against.
     */
    private String is_refund;
    private String product_id;
    private String order_id;
    private String url;
    private String pay_way;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOut_price() {
        return out_price;
    }

    public void setOut_price(String out_price) {
        this.out_price = out_price;
    }

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(String is_refund) {
        this.is_refund = is_refund;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }
}

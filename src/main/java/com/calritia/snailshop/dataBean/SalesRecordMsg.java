/*
 * Carries one sales record line: order and product ids, order time with its day and week, item and
 * category names, member, clerk, payment way and several prices, plus a refund flag and refund
 * price. All scalar values are strings, so comparisons and sums need parsing. Some fields, such as
 * order_id, product_id, pay_way and category_name, can only be set.
 */
package com.calritia.snailshop.dataBean;

public class SalesRecordMsg {
    /**
     * The clerk tied to this sale, set separately from the flat string fields.
     */
    private ClerkMsg clerkMsg;
    private String order_time;
    /**
     * Refund state kept as a string rather than a boolean.
     */
    private String is_refund;
    private String sale_name;
    private String order_number;
    private String name;
    private String out_price;
    /**
     * Separate from actual_price below: each has its own getter and setter, and setting one never
     * changes the other.
     */
    private String actualPrice;
    private String version;
    private String member_id;
    private String member_name;
    /**
     * Day and week are stored as given, not derived from order_time, so they can disagree if set
     * inconsistently.
     */
    private String day;
    private String week;
    private String price;
    /**
     * Independent of actualPrice above; read it through getActual_price, not getActualPrice.
     */
    private String actual_price;
    /**
     * Refund amount as text; parse it before subtracting it from a price.
     */
    private String refund_price;
    private String pay_way;
    private String category_name;
    private String order_id;
    /**
     * Set-only like order_id; no getter reads it back.
     */
    private String product_id;

    public ClerkMsg getClerkMsg() {
        return clerkMsg;
    }

    public void setClerkMsg(ClerkMsg clerkMsg) {
        this.clerkMsg = clerkMsg;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getIs_refund() {
        return is_refund;
    }

    public String getSale_name() {
        return sale_name;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getName() {
        return name;
    }

    public String getOut_price() {
        return out_price;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public String getVersion() {
        return version;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getDay() {
        return day;
    }

    public String getWeek() {
        return week;
    }

    public String getPrice() {
        return price;
    }

    public String getActual_price() {
        return actual_price;
    }

    public String getRefund_price() {
        return refund_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public void setRefund_price(String refund_price) {
        this.refund_price = refund_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setOut_price(String out_price) {
        this.out_price = out_price;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setIs_refund(String is_refund) {
        this.is_refund = is_refund;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }
}

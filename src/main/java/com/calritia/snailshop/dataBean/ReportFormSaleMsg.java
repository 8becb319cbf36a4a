/*
 * Holds one row of a sales report with every amount and the day kept as a String, so no arithmetic
 * or date handling happens here and readers must parse the values themselves.
 */
package com.calritia.snailshop.dataBean;

/**
 * 报表 列表 的 数据 的 实体类
 */
public class ReportFormSaleMsg {

    /**
     * actualPrice and actual_price are two independent fields with their own accessor pairs.
     * setActualPrice("5") leaves getActual_price() returning whatever it held before, or null if
     * it was never set.
     */
    private String actualPrice;
    private String price;                //销售额
    private String in_price;             //商品销售成本
    private String actual_price;         //分润  实际利润
    private String card_price;           //收款
    private String refund_price;         //退款
    /**
     * day is free text and the class does not check its format.
     */
    private String day;
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIn_price() {
        return in_price;
    }

    public void setIn_price(String in_price) {
        this.in_price = in_price;
    }

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public String getCard_price() {
        return card_price;
    }

    public void setCard_price(String card_price) {
        this.card_price = card_price;
    }

    public String getRefund_price() {
        return refund_price;
    }

    public void setRefund_price(String refund_price) {
        this.refund_price = refund_price;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }


}

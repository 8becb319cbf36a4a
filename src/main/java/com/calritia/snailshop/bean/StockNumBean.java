/*
 * Read-only stock summary: inbound and outbound quantities with their prices, the current amount,
 * the undelivered quantity and the total procurement price. Every value is a string, so numeric
 * use needs parsing first, and unset fields are null.
 */
package com.calritia.snailshop.bean;

public class StockNumBean {
    private String in;
    private String in_price;
    private String out;
    private String out_price;
    private String current;
    private String undelivered_quantity;
    private String procurement_total_price;

    public String getIn() {
        return in;
    }

    public String getIn_price() {
        return in_price;
    }

    public String getOut() {
        return out;
    }

    public String getOut_price() {
        return out_price;
    }

    public String getCurrent() {
        return current;
    }

    public String getUndelivered_quantity() {
        return undelivered_quantity;
    }

    public String getProcurement_total_price() {
        return procurement_total_price;
    }
}

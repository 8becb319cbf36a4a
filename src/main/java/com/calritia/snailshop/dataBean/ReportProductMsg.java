/*
 * Holds one product's figures for a report: name, quantity, category id and in and out prices, all
 * strings. in_price is set-only, so only the out price can be read from an instance.
 */
package com.calritia.snailshop.dataBean;

public class ReportProductMsg {
    private String out_price;
    private String name;
    /**
     * Quantity as text, not an int; parse it before summing.
     */
    private String number;
    private String category_id;
    private String in_price;

    public String getOut_price() {
        return out_price;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOut_price(String out_price) {
        this.out_price = out_price;
    }

    public void setIn_price(String in_price) {
        this.in_price = in_price;
    }
}

/*
 * Holds one product-tag report row: ids, a name, three percent values as doubles, counts as ints,
 * and total and profit as strings. colorInt is the only settable field, so a color can be set per
 * row after parsing while the report numbers stay as parsed.
 */
package com.calritia.snailshop.bean;

public class ReportProductTagBean {
    private int tag_id;
    private String name;
    private int brand_id;
    private double percent;
    private double profit_percent;
    private double sell_percent;
    private int colorInt;
    private int order_num;
    /**
     * total and profit are strings here, while ReportProductTagListBean holds its totals as
     * doubles.
     */
    private String total;
    private String profit;
    private int sell_num;

    public int getTag_id() {
        return tag_id;
    }

    public String getName() {
        return name;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public double getPercent() {
        return percent;
    }

    public double getProfit_percent() {
        return profit_percent;
    }

    public double getSell_percent() {
        return sell_percent;
    }

    public int getColorInt() {
        return colorInt;
    }

    public void setColorInt(int colorInt) {
        this.colorInt = colorInt;
    }

    public int getOrder_num() {
        return order_num;
    }

    public String getTotal() {
        return total;
    }

    public String getProfit() {
        return profit;
    }

    public int getSell_num() {
        return sell_num;
    }
}

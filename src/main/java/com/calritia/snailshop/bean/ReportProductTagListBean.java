/*
 * Holds the tag rows with report-wide total and profit as doubles, an int sell_num and a mark
 * string. The row totals are strings, so summing rows needs parsing first.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class ReportProductTagListBean {
    private List<ReportProductTagBean> list;
    private double total;
    private double profit;
    private int sell_num;
    private String mark;

    public List<ReportProductTagBean> getList() {
        return list;
    }

    public double getTotal() {
        return total;
    }

    public double getProfit() {
        return profit;
    }

    public int getSell_num() {
        return sell_num;
    }

    public String getMark() {
        return mark;
    }
}

package com.calritia.snailshop.dataBean;

public class ReportProductMsg {
    private String out_price;
    private String name;
    private String number;
    private int category_id;

    public String getOut_price() {
        return out_price;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getCategory_id() {
        return category_id;
    }
}

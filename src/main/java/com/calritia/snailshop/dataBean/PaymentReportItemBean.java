/*
 * Groups a title, a list of PaymentReportBean entries and a double price into one mutable report
 * item.
 */
package com.calritia.snailshop.dataBean;

import java.util.List;

public class PaymentReportItemBean {
    private String title;
    private List<PaymentReportBean> list;
    private double price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PaymentReportBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getList.
     */
    public void setList(List<PaymentReportBean> list) {
        this.list = list;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}

/*
 * Holds one row of values: a title string, a data string, a flag and an int for the data text
 * color. Each setter returns this, so a row can be built by chaining calls, such as new
 * MemberBalanceDetailsBean().setTitle(t).setData(d).
 */
package com.calritia.snailshop.bean;

public class MemberBalanceDetailsBean {

    private String title;
    private  String data;
    private boolean isShowArrow;
    /**
     * Stored as a raw int with no conversion or checking in this class.
     */
    private int dataTextColor;

    public MemberBalanceDetailsBean() {
    }

    public MemberBalanceDetailsBean(String title, String data, boolean isShowArrow, int dataTextColor) {
        this.title = title;
        this.data = data;
        this.isShowArrow = isShowArrow;
        this.dataTextColor = dataTextColor;
    }

    public String getTitle() {
        return title;
    }

    public MemberBalanceDetailsBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getData() {
        return data;
    }

    public MemberBalanceDetailsBean setData(String data) {
        this.data = data;
        return this;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    /**
     * The parameter drops the "is" prefix, while the field and the getter isShowArrow keep it.
     */
    public MemberBalanceDetailsBean setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
        return this;
    }


    public int getDataTextColor() {
        return dataTextColor;
    }

    public MemberBalanceDetailsBean setDataTextColor(int dataTextColor) {
        this.dataTextColor = dataTextColor;
        return this;
    }

}

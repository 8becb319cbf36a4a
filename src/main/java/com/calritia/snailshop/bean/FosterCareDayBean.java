/*
 * Holds two whole-day counts, pass_days and all_days, each starting at 0 and changed only through
 * its setter, with no check between them.
 */
package com.calritia.snailshop.bean;

public class FosterCareDayBean {
    private int pass_days;
    private int all_days;

    public int getPass_days() {
        return pass_days;
    }

    public void setPass_days(int pass_days) {
        this.pass_days = pass_days;
    }

    public int getAll_days() {
        return all_days;
    }

    public void setAll_days(int all_days) {
        this.all_days = all_days;
    }
}

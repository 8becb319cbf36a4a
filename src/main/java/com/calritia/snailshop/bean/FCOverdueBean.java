/*
 * Holds two time values as plain strings with getters and setters; no parsing or comparison of
 * them is done here.
 */
package com.calritia.snailshop.bean;

public class FCOverdueBean {
    private String come_time;
    private String back_time;

    public String getCome_time() {
        return come_time;
    }

    public void setCome_time(String come_time) {
        this.come_time = come_time;
    }

    public String getBack_time() {
        return back_time;
    }

    public void setBack_time(String back_time) {
        this.back_time = back_time;
    }
}

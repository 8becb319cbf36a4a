/*
 * Holds one message setting as a name, a k/v pair and a day count. Only days and v have setters,
 * so those are the parts that change in place.
 */
package com.calritia.snailshop.bean;

public class MessageSettingBean {
    private String name;
    /**
     * A long, so large day counts do not overflow.
     */
    private long days;
    private String k;
    private String v;

    public String getName() {
        return name;
    }

    public long getDays() {
        return days;
    }

    public void setDays(long days) {
        this.days = days;
    }

    public String getK() {
        return k;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }
}

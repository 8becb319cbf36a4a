/*
 * Plain mutable holder for a message string and two boolean flags, each read and written only
 * through its own getter and setter.
 */
package com.snail.shop.bean;

public class PrebookStatusEntity {

    private String msg;
    /**
     * Both flags stay false until their setters are called.
     */
    private boolean staff;
    private boolean times;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isStaff() {
        return staff;
    }

    public void setStaff(boolean staff) {
        this.staff = staff;
    }

    public boolean isTimes() {
        return times;
    }

    public void setTimes(boolean times) {
        this.times = times;
    }
}

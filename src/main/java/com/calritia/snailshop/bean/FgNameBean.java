/*
 * Pairs a pin_id number with a title string; the two-argument constructor fills both at once,
 * while the empty one leaves 0 and null for the setters.
 */
package com.calritia.snailshop.bean;

public class FgNameBean {
    private int pin_id;
    private String title;

    public FgNameBean() {
    }

    public FgNameBean(int pin_id, String title) {
        this.pin_id = pin_id;
        this.title = title;
    }

    public int getPin_id() {
        return pin_id;
    }

    public void setPin_id(int pin_id) {
        this.pin_id = pin_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Describes one WeChat feature: its name and key, an integer open flag, a value, a double price, a
 * note and a set count.
 */
package com.calritia.snailshop.dataBean;

public class WeChatFunction {
    private String function;
    /**
     * Open state as an int, not a boolean; compare it as a number.
     */
    private int is_open;
    private String value;
    private double price;
    private String mark;
    /**
     * Readable but with no setter, so a new instance reports 0.
     */
    private int set_num;
    private String key;

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getSet_num() {
        return set_num;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

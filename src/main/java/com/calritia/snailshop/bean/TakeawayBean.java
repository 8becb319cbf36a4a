/*
 * Read-only takeaway entry: a name, an int status, a number kept as a string, an amount as a
 * double and an image URL string.
 */
package com.calritia.snailshop.bean;

public class TakeawayBean {
    private String name;
    private int status;
    private String number;
    private double amount;
    private String image_url;

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getNumber() {
        return number;
    }

    public double getAmount() {
        return amount;
    }

    public String getImage_url() {
        return image_url;
    }
}

/*
 * Read-only SMS configuration state made up of an int open flag and a reason string.
 */
package com.calritia.snailshop.bean;

public class SmsConfigEntity {
    private int open;
    private String reason;

    public int getOpen() {
        return open;
    }

    public String getReason() {
        return reason;
    }
}

/*
 * Wraps one message string, readable through a getter but never assigned by this class.
 */
package com.calritia.snailshop.bean;

public class BrandHotBean {
    private String message;

    public String getMessage() {
        return message;
    }
}

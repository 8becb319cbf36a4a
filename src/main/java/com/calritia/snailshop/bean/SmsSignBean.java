/*
 * Serializable pair of an SMS signature string and its int status, readable only through getters.
 */
package com.calritia.snailshop.bean;

import java.io.Serializable;

public class SmsSignBean implements Serializable {
    private String sign;
    private int status;

    public String getSign() {
        return sign;
    }

    public int getStatus() {
        return status;
    }
}

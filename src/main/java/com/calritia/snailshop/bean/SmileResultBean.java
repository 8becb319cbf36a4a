/*
 * Read-only holder for a single trade_no string, which stays null until filled.
 */
package com.calritia.snailshop.bean;

public class SmileResultBean {
    private String trade_no;

    public String getTrade_no() {
        return trade_no;
    }
}

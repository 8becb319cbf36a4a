/*
 * Wraps one string value v, exposed read-only through getV.
 */
package com.calritia.snailshop.bean;

public class CoinRuleBean {
    private String v;

    public String getV() {
        return v;
    }
}

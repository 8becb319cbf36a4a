/*
 * Read-only pair of a sum and a payment way, both kept as strings.
 */
package com.calritia.snailshop.dataBean;

public class PayMsg {
    private String sum;
    private String payWay;

    public String getSum() {
        return sum;
    }

    public String getPayWay() {
        return payWay;
    }
}

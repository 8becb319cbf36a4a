/*
 * Holds one received payment as read-only data: the platform, a double amount, transaction and
 * trade numbers and a creation time, each exposed by a getter with no setter.
 */
package com.calritia.snailshop.dataBean;

public class ReceivedMoneyBean {
    private String platform;
    private double amount;
    private String transaction_id;
    private String created;
    private String trade_no;

    public String getPlatform() {
        return platform;
    }

    public double getAmount() {
        return amount;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getCreated() {
        return created;
    }

    public String getTrade_no() {
        return trade_no;
    }
}

/*
 * One withdrawal record: the amount as a double, an int status, the apply and reply times as text,
 * and the reason string, all read-only.
 */
package com.calritia.snailshop.bean;

public class WithdrawalsBean {
    private double amount;
    private int status;
    private String apply_time;
    private String reply_time;
    private String reason;

    public double getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getApply_time() {
        return apply_time;
    }

    public String getReply_time() {
        return reply_time;
    }

    public String getReason() {
        return reason;
    }
}

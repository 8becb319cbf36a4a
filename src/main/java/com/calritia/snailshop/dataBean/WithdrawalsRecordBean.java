/*
 * One withdrawal request as read-only data: an integer status, the apply time, a double amount and
 * an id, each with a getter only.
 */
package com.calritia.snailshop.dataBean;

public class WithdrawalsRecordBean {
    private int status;
    private String apply_time;
    private double amount;
    private int id;

    public int getStatus() {
        return status;
    }

    public String getApply_time() {
        return apply_time;
    }

    public double getAmount() {
        return amount;
    }

    public int getId() {
        return id;
    }
}

/*
 * Models a payment status reply with a final-state flag, a status code, a trade order number and a
 * failure reason, and isOrderSuccess reduces the status code to a boolean.
 */
package com.calritia.snailshop.bean;

public class YqbPayStatusEntity {

    private boolean finally_status;
    private String yqb_status;
    private String yqb_trade_order_no;
    private String fail_reason;

    public String getYqb_status() {
        return yqb_status;
    }

    public void setYqb_status(String yqb_status) {
        this.yqb_status = yqb_status;
    }

    public String getYqb_trade_order_no() {
        return yqb_trade_order_no;
    }

    public void setYqb_trade_order_no(String yqb_trade_order_no) {
        this.yqb_trade_order_no = yqb_trade_order_no;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public boolean isFinally_status() {
        return finally_status;
    }

    public void setFinally_status(boolean finally_status) {
        this.finally_status = finally_status;
    }

    /**
     * Only the exact string "00" counts as success, and null or any other code gives false.
     * Calling equals on the literal avoids a NullPointerException when the status is null.
     */
    public boolean isOrderSuccess() {
        return "00".equals(yqb_status);
    }
}

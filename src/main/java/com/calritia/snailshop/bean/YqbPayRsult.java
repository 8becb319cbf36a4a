/*
 * Result of a payment call. The order number and trade order number can be set after creation,
 * while the pending flag and message are read-only. is_pending is read through getIs_pending
 * rather than an is-prefixed getter.
 */
package com.calritia.snailshop.bean;

public class YqbPayRsult {
    private String order_no;
    private String trade_order_no;
    private boolean is_pending;
    private String message;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getTrade_order_no() {
        return trade_order_no;
    }

    public void setTrade_order_no(String trade_order_no) {
        this.trade_order_no = trade_order_no;
    }

    public boolean getIs_pending() {
        return is_pending;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Holds one funds movement for a shop: the amounts involved, a before-and-after snapshot of five
 * fund balances, and an arrival status, as private fields behind plain getters and setters. Every
 * setter stores its argument unchecked and every getter returns it unchanged, so the bean computes
 * nothing itself. It does not tie amount, fee or pay_amount to each other or to the balance
 * snapshots, so any such relation must be checked by the caller.
 */
package com.calritia.snailshop.dataBean;

public class TradeRecordBean {

    private int id;
    private int shop_id;
    private int opt_user_id;
    /**
     * action is a raw int code; the class attaches no meaning to any value.
     */
    private int action;
    /**
     * trade_no and transaction_id are separate String identifiers; neither is checked here for
     * format or uniqueness.
     */
    private String trade_no;
    private String transaction_id;
    /**
     * All money figures are ints, so they hold whole units of whatever scale the data uses and
     * wrap around past Integer.MAX_VALUE if callers add them carelessly; no setter rejects
     * negative values.
     */
    private int pay_amount;
    private int fee;
    private int amount;
    /**
     * Each _before field pairs with the _after field of the same fund name below; the two sets are
     * stored independently, so updating one leaves its pair unchanged.
     */
    private int total_funds_before;
    private int current_funds_before;
    private int applying_funds_before;
    private int applied_funds_before;
    private int waiting_funds_before;
    private int total_funds_after;
    private int current_funds_after;
    private int applying_funds_after;
    private int applied_funds_after;
    private int waiting_funds_after;
    /**
     * is_arrived is an int flag rather than a boolean, and arrivals_time is a plain int; both read
     * 0 until set.
     */
    private int is_arrived;
    private int arrivals_time;
    /**
     * mark is free text stored as given, possibly null.
     */
    private String mark;
    private int created;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getOpt_user_id() {
        return opt_user_id;
    }

    public void setOpt_user_id(int opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public int getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(int pay_amount) {
        this.pay_amount = pay_amount;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Returns the stored snapshot only; the total is not recomputed from the other four funds.
     */
    public int getTotal_funds_before() {
        return total_funds_before;
    }

    public void setTotal_funds_before(int total_funds_before) {
        this.total_funds_before = total_funds_before;
    }

    public int getCurrent_funds_before() {
        return current_funds_before;
    }

    public void setCurrent_funds_before(int current_funds_before) {
        this.current_funds_before = current_funds_before;
    }

    public int getApplying_funds_before() {
        return applying_funds_before;
    }

    public void setApplying_funds_before(int applying_funds_before) {
        this.applying_funds_before = applying_funds_before;
    }

    public int getApplied_funds_before() {
        return applied_funds_before;
    }

    public void setApplied_funds_before(int applied_funds_before) {
        this.applied_funds_before = applied_funds_before;
    }

    public int getWaiting_funds_before() {
        return waiting_funds_before;
    }

    public void setWaiting_funds_before(int waiting_funds_before) {
        this.waiting_funds_before = waiting_funds_before;
    }

    public int getTotal_funds_after() {
        return total_funds_after;
    }

    public void setTotal_funds_after(int total_funds_after) {
        this.total_funds_after = total_funds_after;
    }

    public int getCurrent_funds_after() {
        return current_funds_after;
    }

    public void setCurrent_funds_after(int current_funds_after) {
        this.current_funds_after = current_funds_after;
    }

    public int getApplying_funds_after() {
        return applying_funds_after;
    }

    public void setApplying_funds_after(int applying_funds_after) {
        this.applying_funds_after = applying_funds_after;
    }

    public int getApplied_funds_after() {
        return applied_funds_after;
    }

    public void setApplied_funds_after(int applied_funds_after) {
        this.applied_funds_after = applied_funds_after;
    }

    public int getWaiting_funds_after() {
        return waiting_funds_after;
    }

    public void setWaiting_funds_after(int waiting_funds_after) {
        this.waiting_funds_after = waiting_funds_after;
    }

    public int getIs_arrived() {
        return is_arrived;
    }

    public void setIs_arrived(int is_arrived) {
        this.is_arrived = is_arrived;
    }

    public int getArrivals_time() {
        return arrivals_time;
    }

    public void setArrivals_time(int arrivals_time) {
        this.arrivals_time = arrivals_time;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getCreated() {
        return created;
    }

    /**
     * created is an int like arrivals_time; no conversion to a date type happens here.
     */
    public void setCreated(int created) {
        this.created = created;
    }
}

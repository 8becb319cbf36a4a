/*
 * Holds one capital-account record as int fields, each with a getter and setter. Setters store
 * values unchanged, so any consistency between the fund fields is up to the source of the data.
 */
package com.calritia.snailshop.dataBean;

/**
 * 资金账户详情
 */

public class CapitalAccountBean {
    /**
     * id : 1
     * shop_id : 8
     * total_funds : 1000234
     * current_funds : 1000234
     * applying_funds : 0
     * applied_funds : 0
     * waiting_funds : 0
     * updated : 1531980469
     */

    private int id;
    private int shop_id;
    /**
     * The fund amounts are ints, capped at 2147483647. In the sample, total_funds 1000234 equals
     * current_funds 1000234, and applying, applied and waiting are all 0, but no code here ties
     * these fields together.
     */
    private int total_funds;
    private int current_funds;
    private int applying_funds;
    private int applied_funds;
    private int waiting_funds;
    /**
     * updated is an int too, and the sample 1531980469 fits below the int limit.
     */
    private int updated;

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

    public int getTotal_funds() {
        return total_funds;
    }

    public void setTotal_funds(int total_funds) {
        this.total_funds = total_funds;
    }

    public int getCurrent_funds() {
        return current_funds;
    }

    public void setCurrent_funds(int current_funds) {
        this.current_funds = current_funds;
    }

    public int getApplying_funds() {
        return applying_funds;
    }

    public void setApplying_funds(int applying_funds) {
        this.applying_funds = applying_funds;
    }

    public int getApplied_funds() {
        return applied_funds;
    }

    public void setApplied_funds(int applied_funds) {
        this.applied_funds = applied_funds;
    }

    public int getWaiting_funds() {
        return waiting_funds;
    }

    public void setWaiting_funds(int waiting_funds) {
        this.waiting_funds = waiting_funds;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }
}

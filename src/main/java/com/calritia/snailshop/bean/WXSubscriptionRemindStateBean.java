/*
 * Holds two int settings, charge_remind and consume_remind, with plain getters and setters; both
 * read 0 until set, and either accepts any int.
 */
package com.calritia.snailshop.bean;

public class WXSubscriptionRemindStateBean {

    private int charge_remind;
    private int consume_remind;

    public int getCharge_remind() {
        return charge_remind;
    }

    public void setCharge_remind(int charge_remind) {
        this.charge_remind = charge_remind;
    }

    public int getConsume_remind() {
        return consume_remind;
    }

    public void setConsume_remind(int consume_remind) {
        this.consume_remind = consume_remind;
    }
}

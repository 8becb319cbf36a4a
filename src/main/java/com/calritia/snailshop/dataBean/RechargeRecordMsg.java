/*
 * Carries one recharge record: payment way, clerk, user type, number, amount, card and member ids,
 * creation time and an attached OnceCardMsg. Every scalar value is a string, so amounts need
 * parsing before any arithmetic.
 */
package com.calritia.snailshop.dataBean;

public class RechargeRecordMsg {
    /**
     * Can be set but is never read back within this class.
     */
    private OnceCardMsg onceCardMsg;
    private String created;
    private String payWay;
    private String clerkName;
    private String userType;
    private String number;
    /**
     * Kept as text; a caller summing recharges must parse it and decide what a null or malformed
     * value means.
     */
    private String amount;
    private String card_id;
    /**
     * Has a setter and no getter.
     */
    private String member_id;

    public void setOnceCardMsg(OnceCardMsg onceCardMsg) {
        this.onceCardMsg = onceCardMsg;
    }

    public String getCreated() {
        return created;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getClerkName() {
        return clerkName;
    }

    public String getUserType() {
        return userType;
    }

    public String getNumber() {
        return number;
    }

    public String getAmount() {
        return amount;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setClerkName(String clerkName) {
        this.clerkName = clerkName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}

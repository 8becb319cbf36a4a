/*
 * Mutable record of spending totals for a day or week, linked to one MemberMsg. Amounts and counts
 * are held as Strings, so any arithmetic on them needs parsing first. References are stored and
 * returned as given, without copying.
 */
package com.calritia.snailshop.dataBean;

public class AmountSpendingMsg {
    /**
     * Day and week are kept as plain text; no format is checked here.
     */
    private String day;
    private String week;
    private String memberCount;
    private String amount;
    private String number;
    private String current_number;
    private String give_number;
    private String id;
    /**
     * Stays null until setMemberMsg is called.
     */
    private MemberMsg memberMsg;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setCurrent_number(String current_number) {
        this.current_number = current_number;
    }

    public String getGive_number() {
        return give_number;
    }

    public void setGive_number(String give_number) {
        this.give_number = give_number;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MemberMsg getMemberMsg() {
        return memberMsg;
    }

    public void setMemberMsg(MemberMsg memberMsg) {
        this.memberMsg = memberMsg;
    }
}

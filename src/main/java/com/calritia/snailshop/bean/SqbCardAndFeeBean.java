/*
 * Pairs a card number with a fee. The number is a String, so a value such as "0012" keeps its
 * leading zeros, which an int would drop to 12.
 */
package com.calritia.snailshop.bean;

public class SqbCardAndFeeBean {
    //卡号
    private String card_num;
    //费用
    private double fee;

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }
}

/*
 * Groups several spending figures as doubles with plain accessors. spending is stored on its own
 * and is not computed from the card, goods, balance, gift or refund amounts, so nothing here keeps
 * them consistent.
 */
package com.calritia.snailshop.bean;

public class SpendingBean {
    private double spending;//总消费
    private double cardAmount;//次卡金额
    private double amount;//商品金额
    private double balanceAmount;//余额
    /**
     * giveAmount has no derived relation to balanceAmount; each is set through its own setter.
     */
    private double giveAmount;
    private double return_amount;//退款金额

    private double shoppingCardAmount;//充值卡金额

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public double getCardAmount() {
        return cardAmount;
    }

    public double getGiveAmount() {
        return giveAmount;
    }

    public void setGiveAmount(double giveAmount) {
        this.giveAmount = giveAmount;
    }

    /**
     * This setter sits apart from its getter, but it touches only cardAmount.
     */
    public void setCardAmount(double cardAmount) {
        this.cardAmount = cardAmount;
    }

    public double getSpending() {
        return spending;
    }

    public void setSpending(double spending) {
        this.spending = spending;
    }

    public double getReturn_amount() {
        return return_amount;
    }

    public void setReturn_amount(double return_amount) {
        this.return_amount = return_amount;
    }

    public double getShoppingCardAmount() {
        return shoppingCardAmount;
    }

    public void setShoppingCardAmount(double shoppingCardAmount) {
        this.shoppingCardAmount = shoppingCardAmount;
    }
}

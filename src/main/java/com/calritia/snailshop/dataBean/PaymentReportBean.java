/*
 * Holds one row of a payment report for a single payment method, with amounts stored as doubles.
 * It does no arithmetic, so Sum is whatever the caller sets and is not computed from the other
 * amounts.
 */
package com.calritia.snailshop.dataBean;

/**
 * 支付报表数据单位
 */
public class PaymentReportBean {
    /**
     * Fields start with a capital letter, so setters assign them without "this." because the
     * parameter names differ in case.
     */
    private int PayWay;//支付方式
    private String PayWayName;//支付方式名称
    /**
     * Amounts are double, so sums built from them can carry rounding error; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double Payment;//实际应支付
    private double Refund;//退款金额
    private double Sum;//统计总额
    private double Deposit;//充值金额
    private double OnceCard;//开单收款
    private double Balance;//刷卡收款

    public double getSum() {
        return Sum;
    }

    public void setSum(double sum) {
        Sum = sum;
    }

    public double getPayment() {
        return Payment;
    }

    public void setPayment(double payment) {
        Payment = payment;
    }

    public double getRefund() {
        return Refund;
    }

    public void setRefund(double refund) {
        Refund = refund;
    }

    public double getDeposit() {
        return Deposit;
    }

    public void setDeposit(double deposit) {
        Deposit = deposit;
    }

    public double getOnceCard() {
        return OnceCard;
    }

    public void setOnceCard(double onceCard) {
        OnceCard = onceCard;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public int getPayWay() {
        return PayWay;
    }

    public void setPayWay(int payWay) {
        PayWay = payWay;
    }

    public String getPayWayName() {
        return PayWayName;
    }

    public void setPayWayName(String payWayName) {
        PayWayName = payWayName;
    }
}

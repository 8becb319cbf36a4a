/*
 * Holds one payment report as six categories: payment, refund, deposit, once-card, balance and
 * task deposit. Each category has a title string, a double total and a list of PaymentReportBean
 * rows, and there is also a separate grand sum. Values go in only through the setters and come out
 * through the getters, and no method reads any other field. So every value is exactly what the
 * last setter stored, and unset fields stay null for strings and lists or 0.0 for doubles.
 */
package com.calritia.snailshop.dataBean;

import java.util.List;

/**
 * 收款
 */

public class PaymentReportListBean {

    /**
     * Titles, totals and row lists pair up only by their prefix, as with refund_title,
     * refund_total and refund_pay_ways; nothing in the code ties them together.
     */
    private String refund_title;
    /**
     * Kept apart from the six category totals: after setting payment_total to 100.0 and
     * refund_total to 20.0, sum still reads 0.0 until setSum is called, because no code here adds
     * or subtracts totals.
     */
    private double sum;
    private String payment_title;
    private String once_card_title;
    private String deposit_title;
    private String balance_title;
    /**
     * Totals are double, so decimal amounts are not exact (0.1 + 0.2 gives 0.30000000000000004);
     * round before showing or comparing them.
     */
    private double payment_total;
    private double refund_total;
    private double deposit_total;
    private double once_card_total;
    private double balance_total;
    private String task_deposit_title;
    private double task_deposit_total;

    /**
     * Each list field keeps the caller's own List reference and no copy is made on set or get.
     * Changes made through a returned list change this bean's data, and a list that was never set
     * is null rather than empty.
     */
    private List<PaymentReportBean> task_deposit_pay_ways;
    private List<PaymentReportBean> balance_pay_ways;
    private List<PaymentReportBean> deposit_pay_ways;
    private List<PaymentReportBean> once_card_pay_ways;
    private List<PaymentReportBean> payment_pay_ways;
    private List<PaymentReportBean> refund_pay_ways;

    public List<PaymentReportBean> getTask_deposit_pay_ways() {
        return task_deposit_pay_ways;
    }

    public void setTask_deposit_pay_ways(List<PaymentReportBean> task_deposit_pay_ways) {
        this.task_deposit_pay_ways = task_deposit_pay_ways;
    }

    public String getTask_deposit_title() {
        return task_deposit_title;
    }

    public void setTask_deposit_title(String task_deposit_title) {
        this.task_deposit_title = task_deposit_title;
    }

    public double getTask_deposit_total() {
        return task_deposit_total;
    }

    public void setTask_deposit_total(double task_deposit_total) {
        this.task_deposit_total = task_deposit_total;
    }

    public List<PaymentReportBean> getBalance_pay_ways() {
        return balance_pay_ways;
    }

    public void setBalance_pay_ways(List<PaymentReportBean> balance_pay_ways) {
        this.balance_pay_ways = balance_pay_ways;
    }

    public List<PaymentReportBean> getDeposit_pay_ways() {
        return deposit_pay_ways;
    }

    public void setDeposit_pay_ways(List<PaymentReportBean> deposit_pay_ways) {
        this.deposit_pay_ways = deposit_pay_ways;
    }

    public List<PaymentReportBean> getOnce_card_pay_ways() {
        return once_card_pay_ways;
    }

    public void setOnce_card_pay_ways(List<PaymentReportBean> once_card_pay_ways) {
        this.once_card_pay_ways = once_card_pay_ways;
    }

    public List<PaymentReportBean> getPayment_pay_ways() {
        return payment_pay_ways;
    }

    public void setPayment_pay_ways(List<PaymentReportBean> payment_pay_ways) {
        this.payment_pay_ways = payment_pay_ways;
    }

    public List<PaymentReportBean> getRefund_pay_ways() {
        return refund_pay_ways;
    }

    public void setRefund_pay_ways(List<PaymentReportBean> refund_pay_ways) {
        this.refund_pay_ways = refund_pay_ways;
    }

    public String getPayment_title() {
        return payment_title;
    }

    public void setPayment_title(String payment_title) {
        this.payment_title = payment_title;
    }

    public String getRefund_title() {
        return refund_title;
    }

    public void setRefund_title(String refund_title) {
        this.refund_title = refund_title;
    }

    public String getDeposit_title() {
        return deposit_title;
    }

    public void setDeposit_title(String deposit_title) {
        this.deposit_title = deposit_title;
    }

    public String getOnce_card_title() {
        return once_card_title;
    }

    public void setOnce_card_title(String once_card_title) {
        this.once_card_title = once_card_title;
    }

    public String getBalance_title() {
        return balance_title;
    }

    public void setBalance_title(String balance_title) {
        this.balance_title = balance_title;
    }


    public double getPayment_total() {
        return payment_total;
    }

    public void setPayment_total(double payment_total) {
        this.payment_total = payment_total;
    }

    public double getRefund_total() {
        return refund_total;
    }

    public void setRefund_total(double refund_total) {
        this.refund_total = refund_total;
    }

    public double getDeposit_total() {
        return deposit_total;
    }

    public void setDeposit_total(double deposit_total) {
        this.deposit_total = deposit_total;
    }

    public double getOnce_card_total() {
        return once_card_total;
    }

    public void setOnce_card_total(double once_card_total) {
        this.once_card_total = once_card_total;
    }

    public double getBalance_total() {
        return balance_total;
    }

    public void setBalance_total(double balance_total) {
        this.balance_total = balance_total;
    }

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }


}

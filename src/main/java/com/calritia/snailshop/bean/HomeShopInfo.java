/*
 * Plain holder for a shop's summary figures, three double values and three int values, each read
 * and written only through its own getter and setter and 0 until set.
 */
package com.calritia.snailshop.bean;

public class HomeShopInfo {
    private double amount;//交易金额
    private int orderCount;//订单笔数
    private double sqb;//实时存量
    /**
     * saleCount is a double, so a non-whole quantity is kept as is, while orderCount and the two
     * unfinished task totals are whole ints.
     */
    private double saleCount;//销售数量
    private int unfinishedTask;//未完成订单数
    private int unfinishedTaskBespoke;//豫约养未完成订单数


    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public double getSqb() {
        return sqb;
    }

    public void setSqb(double sqb) {
        this.sqb = sqb;
    }

    public int getUnfinishedTask() {
        return unfinishedTask;
    }

    public void setUnfinishedTask(int unfinishedTask) {
        this.unfinishedTask = unfinishedTask;
    }

    public int getUnfinishedTaskBespoke() {
        return unfinishedTaskBespoke;
    }

    public void setUnfinishedTaskBespoke(int unfinishedTaskBespoke) {
        this.unfinishedTaskBespoke = unfinishedTaskBespoke;
    }

    public double getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(double saleCount) {
        this.saleCount = saleCount;
    }
}

/*
 * Pairs a String mark with a double total_salary, and double sums can round, e.g. 0.1 + 0.2 gives
 * 0.30000000000000004.
 */
package com.calritia.snailshop.bean;

public class SalaryMarkBean {
    private String mark;
    private double total_salary;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public double getTotal_salary() {
        return total_salary;
    }

    public void setTotal_salary(double total_salary) {
        this.total_salary = total_salary;
    }
}

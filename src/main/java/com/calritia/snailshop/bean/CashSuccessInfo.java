/*
 * Holds a tip and desc fixed at construction; no method changes them afterwards.
 */
package com.calritia.snailshop.bean;

public class CashSuccessInfo {
    private String tip;
    private String desc;

    public CashSuccessInfo(String tip, String desc) {
        this.tip = tip;
        this.desc = desc;
    }


    public String getTip() {
        return tip;
    }

    public String getDesc() {
        return desc;
    }
}

package com.calritia.snailshop.dataBean;

public class RechargeRecordMsg {
    private OnceCardMsg onceCardMsg;
    private String created;
    private String payWay;
    private String clerkName;
    private String userType;
    private String number;
    private String amount;
    private String card_id;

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
}

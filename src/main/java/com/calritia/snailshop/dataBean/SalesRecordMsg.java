package com.calritia.snailshop.dataBean;

public class SalesRecordMsg {
    private ClerkMsg clerkMsg;
    private String order_time;
    private String is_refund;
    private String sale_name;
    private String order_number;
    private String name;
    private String out_price;
    private String actualPrice;
    private String version;
    private String member_id;
    private String member_name;
    private String day;
    private String week;
    private String price;
    private String actual_price;
    private String refund_price;

    public ClerkMsg getClerkMsg() {
        return clerkMsg;
    }

    public void setClerkMsg(ClerkMsg clerkMsg) {
        this.clerkMsg = clerkMsg;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getIs_refund() {
        return is_refund;
    }

    public String getSale_name() {
        return sale_name;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getName() {
        return name;
    }

    public String getOut_price() {
        return out_price;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public String getVersion() {
        return version;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getDay() {
        return day;
    }

    public String getWeek() {
        return week;
    }

    public String getPrice() {
        return price;
    }

    public String getActual_price() {
        return actual_price;
    }

    public String getRefund_price() {
        return refund_price;
    }
}

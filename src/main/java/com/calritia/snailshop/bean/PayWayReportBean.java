/*
 * Holds one row of a pay-way report: order ids, order time, price, operator and member names, and
 * pay_way kept as a string. With only getters, every value comes from reflective deserialization,
 * and fields missing from the input keep their defaults of 0 or null.
 */
package com.calritia.snailshop.bean;

public class PayWayReportBean {
    private int type;
    private int order_id;
    private int out_id;
    private String order_time;
    private String price;
    private String opt_user_name;
    private String member_name;
    private String pay_way;

    public int getType() {
        return type;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getOut_id() {
        return out_id;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getPrice() {
        return price;
    }

    public String getOpt_user_name() {
        return opt_user_name;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getPay_way() {
        return pay_way;
    }
}

/*
 * Read-only record with an int id and seven String fields, exposed through getters only.
 */
package com.calritia.snailshop.bean;

public class GiveCouponLogBean {
    private int id;
    private String created;
    private String time_validity;
    /**
     * Counts and amounts from here on are Strings, so any arithmetic must parse them and cope with
     * text that is not numeric.
     */
    private String member_total;
    private String total_sheets;
    private String single_amount;
    private String price;
    private String name;

    public int getId() {
        return id;
    }

    public String getCreated() {
        return created;
    }

    public String getTime_validity() {
        return time_validity;
    }

    public String getMember_total() {
        return member_total;
    }

    public String getTotal_sheets() {
        return total_sheets;
    }

    public String getSingle_amount() {
        return single_amount;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }
}

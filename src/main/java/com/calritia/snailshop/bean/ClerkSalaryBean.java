/*
 * Holds one clerk's salary summary: ids, name, period bounds, amounts as strings and a head image
 * string, all read-only.
 */
package com.calritia.snailshop.bean;

public class ClerkSalaryBean {
    /**
     * uid_str is a string kept apart from the numeric user_id; nothing here links the two.
     */
    private String uid_str;
    private String user_name;
    /**
     * The period bounds are longs while last_time is an int; this class fixes no unit for any of
     * them.
     */
    private long begin_time;
    private long end_time;
    private int user_id;
    private String should_salary;
    private String total_commission;
    private String total_basic_salary;
    private int last_time;
    private String head_image;

    public String getUid_str() {
        return uid_str;
    }

    public String getUser_name() {
        return user_name;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getShould_salary() {
        return should_salary;
    }

    public String getTotal_commission() {
        return total_commission;
    }

    public String getTotal_basic_salary() {
        return total_basic_salary;
    }

    public int getLast_time() {
        return last_time;
    }

    public String getHead_image() {
        return head_image;
    }
}

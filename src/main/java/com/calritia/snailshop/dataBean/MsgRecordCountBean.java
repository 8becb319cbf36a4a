/*
 * Read-only totals for message sending. count, group_count and balance are strings while
 * fail_count is an int, so only the failure count can be used as a number directly. Fields stay
 * null or 0 unless filled by reflection.
 */
package com.calritia.snailshop.dataBean;

public class MsgRecordCountBean {
    private String count;
    private String group_count;
    private String balance;
    private int fail_count;

    public String getCount() {
        return count;
    }

    public String getGroup_count() {
        return group_count;
    }

    public String getBalance() {
        return balance;
    }

    public int getFail_count() {
        return fail_count;
    }
}

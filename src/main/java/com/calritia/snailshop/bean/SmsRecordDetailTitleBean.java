/*
 * Holds a status and a member count, both set once in the constructor and readable only through
 * getters.
 */
package com.calritia.snailshop.bean;

public class SmsRecordDetailTitleBean {
    private int status;
    private int memberCount;

    public SmsRecordDetailTitleBean(int status, int memberCount) {
        this.status = status;
        this.memberCount = memberCount;
    }


    public int getStatus() {
        return status;
    }

    public int getMemberCount() {
        return memberCount;
    }
}

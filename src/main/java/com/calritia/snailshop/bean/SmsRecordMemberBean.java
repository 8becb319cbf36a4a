/*
 * Per-member outcome of an SMS send: the member's name and id, the linked tx_sms_log_id, a status
 * code and a reason string. SMSRecordDetailEntity holds a list of these.
 */
package com.calritia.snailshop.bean;

public class SmsRecordMemberBean {
    private String member_name;
    private int tx_sms_log_id;
    private int member_id;
    private int status;
    private String reason;

    public String getMember_name() {
        return member_name;
    }

    public int getTx_sms_log_id() {
        return tx_sms_log_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }
}

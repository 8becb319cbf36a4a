/*
 * Read-only holder for one SMS send record: its content, template id, status code and failure
 * reason, plus a per-member list of SmsRecordMemberBean results. There are no setters, so unset
 * fields default to null or 0.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class SMSRecordDetailEntity {
    private String content;
    private int tpl_id;
    private int status;
    private String fail_reason;
    private List<SmsRecordMemberBean> list;

    public String getContent() {
        return content;
    }

    public int getTpl_id() {
        return tpl_id;
    }

    public int getStatus() {
        return status;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public List<SmsRecordMemberBean> getList() {
        return list;
    }
}

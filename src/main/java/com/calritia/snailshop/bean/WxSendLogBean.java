/*
 * One sent-message record: the creation time as text, the member's name, an int status and the
 * content, all exposed through getters only.
 */
package com.calritia.snailshop.bean;

public class WxSendLogBean {
    private String created;
    private String member_name;
    private int status;
    private String content;

    public String getCreated() {
        return created;
    }

    public String getMember_name() {
        return member_name;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}

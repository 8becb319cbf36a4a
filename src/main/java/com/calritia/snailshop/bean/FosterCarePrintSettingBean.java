/*
 * Keeps a protocol text and a number as strings, plus seven int-valued entries, all read through
 * getters; protocol_content is the only field with a setter.
 */
package com.calritia.snailshop.bean;

public class FosterCarePrintSettingBean {
    private String protocol_content;
    private String number;
    /**
     * The seven fields from here down are ints, not strings, and read as 0 when never assigned.
     */
    private int member_name;
    private int member_phone;
    private int pet_name;
    private int foster_time;
    private int pet_habit;
    private int own_goods;
    private int remark;

    public String getProtocol_content() {
        return protocol_content;
    }

    public void setProtocol_content(String protocol_content) {
        this.protocol_content = protocol_content;
    }

    public String getNumber() {
        return number;
    }

    public int getMember_name() {
        return member_name;
    }

    public int getMember_phone() {
        return member_phone;
    }

    public int getPet_name() {
        return pet_name;
    }

    public int getFoster_time() {
        return foster_time;
    }

    public int getPet_habit() {
        return pet_habit;
    }

    public int getOwn_goods() {
        return own_goods;
    }

    public int getRemark() {
        return remark;
    }
}

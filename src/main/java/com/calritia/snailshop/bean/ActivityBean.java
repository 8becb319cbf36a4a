/*
 * Read-only record of an activity entry: string code, url, mark, image and description plus
 * integer pid and updated. It has no setters or constructor arguments, so its values can only be
 * written by something that sets the private fields directly, such as a reflection-based JSON
 * parser.
 */
package com.calritia.snailshop.bean;

public class ActivityBean {
    private String code;
    private String url;
    private String mark;
    private String image;
    private String desc;
    private int pid;
    private int updated;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getMark() {
        return mark;
    }

    public String getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }

    public int getPid() {
        return pid;
    }

    public int getUpdated() {
        return updated;
    }
}

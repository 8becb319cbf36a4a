/*
 * Serializable, read-only list entry with a description, image, plus_level, type, id, url,
 * expire_string and mark. Every field is a String or an int, so the whole object serializes
 * without extra work. There are no setters.
 */
package com.calritia.snailshop.bean;

import java.io.Serializable;

public class SpcListBean implements Serializable {
    private String desc;
    private String image;
    private int plus_level;
    private int type;
    private int id;
    private String url;
    private String expire_string;
    private String mark;

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public int getPlus_level() {
        return plus_level;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getExpire_string() {
        return expire_string;
    }

    public String getMark() {
        return mark;
    }
}

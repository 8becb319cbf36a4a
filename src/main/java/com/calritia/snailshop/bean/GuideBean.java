package com.calritia.snailshop.bean;

public class GuideBean {
    private String desc;
    private String mark;
    private String video;

    public String getDesc() {
        return desc;
    }

    public String getMark() {
        return mark;
    }

    public String getVideo() {
        return video;
    }
}

package com.calritia.snailshop.dataBean;

public class BagMsg {
    private String id;
    private String ok;
    private String url;

    public String getId() {
        return id;
    }

    public String getOk() {
        return ok;
    }

    public String getUrl() {
        return url;
    }
}

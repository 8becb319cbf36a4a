package com.snail.shop.bean;

public class YqbStatusEntity {
    private int status;
    private String fee;
    private String record_url;

    public int getStatus() {
        return status;
    }

    public String getFee() {
        return fee;
    }

    public String getRecord_url() {
        return record_url;
    }
}

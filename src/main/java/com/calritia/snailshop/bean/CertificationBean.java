package com.calritia.snailshop.bean;

public class CertificationBean {
    private int status;
    private int is_read;
    private String reason;

    public int getStatus() {
        return status;
    }

    public int getIs_read() {
        return is_read;
    }

    public String getReason() {
        return reason;
    }
}

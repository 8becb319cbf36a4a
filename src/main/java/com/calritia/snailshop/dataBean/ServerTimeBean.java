/*
 * Wraps a server time as one string field, data, with a getter only.
 */
package com.calritia.snailshop.dataBean;

public class ServerTimeBean {
    private String data;

    public String getData() {
        return data;
    }
}

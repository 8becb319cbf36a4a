/*
 * Holds a client_sn and a payway_name as plain strings with accessors.
 */
package com.calritia.snailshop.bean;

public class SqbPayRsult {

    private String client_sn;
    private String payway_name;

    public String getClient_sn() {
        return client_sn;
    }

    public void setClient_sn(String client_sn) {
        this.client_sn = client_sn;
    }

    public String getPayway_name() {
        return payway_name;
    }

    public void setPayway_name(String payway_name) {
        this.payway_name = payway_name;
    }
}

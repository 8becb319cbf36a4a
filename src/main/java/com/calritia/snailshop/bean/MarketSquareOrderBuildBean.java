/*
 * Holds a list of Integer order ids and a secret_key string, with getters and no setters.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class MarketSquareOrderBuildBean {
    private List<Integer> order_ids;
    private String secret_key;

    public List<Integer> getOrder_ids() {
        return order_ids;
    }

    public String getSecret_key() {
        return secret_key;
    }
}

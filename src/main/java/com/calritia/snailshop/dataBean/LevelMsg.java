/*
 * Mutable record of a level name with two discount values, one general and one for services. All
 * three are strings, so any arithmetic on a discount needs parsing by the caller first.
 */
package com.calritia.snailshop.dataBean;

public class LevelMsg {
    private String name;
    private String discount;
    private String discount_for_service;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscount_for_service() {
        return discount_for_service;
    }

    public void setDiscount_for_service(String discount_for_service) {
        this.discount_for_service = discount_for_service;
    }
}

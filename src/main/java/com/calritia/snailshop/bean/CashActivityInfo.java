/*
 * Holds a single name string exposed through a getter.
 */
package com.calritia.snailshop.bean;

public class CashActivityInfo {
    private String name;

    public String getName() {
        return name;
    }
}

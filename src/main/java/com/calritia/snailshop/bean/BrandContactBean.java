/*
 * Holds a brand contact's telephone, name and address as strings. The class only reads them and
 * never assigns them.
 */
package com.calritia.snailshop.bean;

public class BrandContactBean {
    private String telephone;
    private String name;
    private String address;

    public String getTelephone() {
        return telephone;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}

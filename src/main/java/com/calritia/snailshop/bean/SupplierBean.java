/*
 * Mutable, Serializable supplier record with an id, name and phone, each readable and writable.
 * All three fields are serializable types, so the whole object can be written out as one.
 */
package com.calritia.snailshop.bean;

import java.io.Serializable;

public class SupplierBean implements Serializable {
    private int supplier_id;
    private String name;
    private String phone;

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

/*
 * Holds one freight price entry: a province name and a list of provinces, a basic weight and
 * price, and a unit weight and price, all editable except id. No method here computes a freight
 * price from these numbers.
 */
package com.calritia.snailshop.bean;

import java.util.ArrayList;
import java.util.List;

public class CustomFreightPriceInfo {
    private int id;
    private String province;
    private double basic_weight;
    private double basic_freight_price;
    private double unit_weight;
    private double unit_freight_price;
    /**
     * province_list starts as an empty ArrayList, so a new instance returns an empty list rather
     * than null. getProvince_list hands back this same list, so adding to it changes the entry.
     */
    private List<String> province_list = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public double getBasic_weight() {
        return basic_weight;
    }

    public void setBasic_weight(double basic_weight) {
        this.basic_weight = basic_weight;
    }

    public double getBasic_freight_price() {
        return basic_freight_price;
    }

    public void setBasic_freight_price(double basic_freight_price) {
        this.basic_freight_price = basic_freight_price;
    }

    public double getUnit_weight() {
        return unit_weight;
    }

    public void setUnit_weight(double unit_weight) {
        this.unit_weight = unit_weight;
    }

    public double getUnit_freight_price() {
        return unit_freight_price;
    }

    public void setUnit_freight_price(double unit_freight_price) {
        this.unit_freight_price = unit_freight_price;
    }

    public List<String> getProvince_list() {
        return province_list;
    }
}

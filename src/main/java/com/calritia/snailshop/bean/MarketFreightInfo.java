/*
 * Holds freight settings keyed by shop_id and store_id: several price values, a freight_price_type
 * integer, basic and unit weight and price pairs, created and updated as long values, and a list
 * of CustomFreightPriceInfo entries. Only getters and setters are defined, so no freight amount is
 * computed here and nothing checks that the values agree with each other.
 */
package com.calritia.snailshop.bean;

import java.util.List;

/**
 * 描述：运费详情
 */
public class MarketFreightInfo {

    private int id;
    private int shop_id;
    private int store_id;
    /**
     * Money and weights are double, so sums of these values can carry binary rounding error (0.1 +
     * 0.2 gives 0.30000000000000004). Round or format them before display or comparison.
     */
    private double lowest_price;
    private double freight_price;
    private double free_freight_price;
    /**
     * Kept as a raw integer; no constants or checks here limit which values it may hold.
     */
    private int freight_price_type;
    private double basic_weight;
    private double basic_freight_price;
    private double unit_weight;
    private double unit_freight_price;
    /**
     * created and updated are long, so values above Integer.MAX_VALUE (2147483647) fit, unlike the
     * int created fields in other beans of this package.
     */
    private long created;
    private long updated;
    /**
     * Stays null until set, so an empty-list check alone is not enough.
     */
    private List<CustomFreightPriceInfo> custom_freight_price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public double getLowest_price() {
        return lowest_price;
    }

    public void setLowest_price(double lowest_price) {
        this.lowest_price = lowest_price;
    }

    public double getFreight_price() {
        return freight_price;
    }

    public void setFreight_price(double freight_price) {
        this.freight_price = freight_price;
    }

    public double getFree_freight_price() {
        return free_freight_price;
    }

    public void setFree_freight_price(double free_freight_price) {
        this.free_freight_price = free_freight_price;
    }

    public int getFreight_price_type() {
        return freight_price_type;
    }

    public void setFreight_price_type(int freight_price_type) {
        this.freight_price_type = freight_price_type;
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

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public List<CustomFreightPriceInfo> getCustom_freight_price() {
        return custom_freight_price;
    }

    public void setCustom_freight_price(List<CustomFreightPriceInfo> custom_freight_price) {
        this.custom_freight_price = custom_freight_price;
    }

}

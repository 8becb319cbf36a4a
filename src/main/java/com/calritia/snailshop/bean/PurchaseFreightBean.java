/*
 * Carries one freight rule row: a level id, its brand, a province text and an optional province
 * list, base and per-unit weights with their prices, a delete marker, timestamps and a city value.
 * It only stores and parcels these values; no freight amount is worked out here. writeToParcel and
 * the Parcel constructor must stay in step, since parcel data has no field names and is read back
 * purely by position and width.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PurchaseFreightBean implements Parcelable{

    /**
     * id : 级别 顺序
     * brand_id : 10023
     * province : 省
     * basic_weight : 10
     * basic_freight_price : 5.0
     * unit_weight : 1
     * unit_freight_price : 4
     * is_del : 0
     * created : 1519804428
     * updated : 1519804428
     * city : 是否是市
     * province_list : ["省"] 省集合
     */

    /**
     * 级别 顺序
     */
    private int id;
    private int brand_id;
    private String province;
    private double basic_weight;
    private double basic_freight_price;
    private double unit_weight;
    private double unit_freight_price;
    /**
     * Kept as a double and parcelled with writeDouble/readDouble, so it takes eight bytes in the
     * parcel.
     */
    private double is_del;
    /**
     * created is a long while updated is an int, and the parcel writes and reads each at its own
     * width (8 and 4 bytes); changing either type means changing both its write and its read call.
     */
    private long created;
    private int updated;
    private String city;
    /**
     * Province names, parcelled as a string list; a null list is written as a -1 length and comes
     * back as null rather than as an empty list.
     */
    private List<String> province_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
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

    public double getIs_del() {
        return is_del;
    }

    public void setIs_del(double is_del) {
        this.is_del = is_del;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the held list itself, not a copy, so edits by the caller change this bean.
     */
    public List<String> getProvince_list() {
        return province_list;
    }

    public void setProvince_list(List<String> province_list) {
        this.province_list = province_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id, brand_id, province, four doubles for weights and prices, is_del,
        // created, updated, city, province_list; the constructor below reads in this same order.
        dest.writeInt(this.id);
        dest.writeInt(this.brand_id);
        dest.writeString(this.province);
        dest.writeDouble(this.basic_weight);
        dest.writeDouble(this.basic_freight_price);
        dest.writeDouble(this.unit_weight);
        dest.writeDouble(this.unit_freight_price);
        dest.writeDouble(this.is_del);
        dest.writeLong(this.created);
        dest.writeInt(this.updated);
        dest.writeString(this.city);
        dest.writeStringList(this.province_list);
    }

    public PurchaseFreightBean() {
    }

    /**
     * Used by CREATOR; it mirrors writeToParcel field by field.
     */
    protected PurchaseFreightBean(Parcel in) {
        this.id = in.readInt();
        this.brand_id = in.readInt();
        this.province = in.readString();
        this.basic_weight = in.readDouble();
        this.basic_freight_price = in.readDouble();
        this.unit_weight = in.readDouble();
        this.unit_freight_price = in.readDouble();
        this.is_del = in.readDouble();
        this.created = in.readLong();
        this.updated = in.readInt();
        this.city = in.readString();
        this.province_list = in.createStringArrayList();
    }

    public static final Parcelable.Creator<PurchaseFreightBean> CREATOR = new Parcelable.Creator<PurchaseFreightBean>() {
        @Override
        public PurchaseFreightBean createFromParcel(Parcel source) {
            return new PurchaseFreightBean(source);
        }

        @Override
        public PurchaseFreightBean[] newArray(int size) {
            return new PurchaseFreightBean[size];
        }
    };
}

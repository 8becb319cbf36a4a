/*
 * Holds one shopping card definition, with its expiry settings, an integral percentage, timestamps
 * and a list of CategoryInfo entries, and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle all twelve fields in the same order. The
 * category list is flattened element by element through CategoryInfo's own Parcelable code.
 * Getters and setters read and replace fields without checks.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShoppingCardBean implements Parcelable {

    private int id;
    private int shop_id;
    private int store_id;
    private String name;
    private int exp_time_type;
    private long exp_time_days;
    private long exp_time;
    private double integral_percentage;
    private long created;
    private long updated;
    private int is_del;
    /**
     * Parceled with writeTypedList and rebuilt with CategoryInfo.CREATOR, so CategoryInfo must
     * implement Parcelable; a null list reads back as null.
     */
    private List<CategoryInfo> category;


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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getExp_time_type() {
        return exp_time_type;
    }

    public void setExp_time_type(int exp_time_type) {
        this.exp_time_type = exp_time_type;
    }

    public long getExp_time_days() {
        return exp_time_days;
    }

    public void setExp_time_days(long exp_time_days) {
        this.exp_time_days = exp_time_days;
    }

    public long getExp_time() {
        return exp_time;
    }

    public void setExp_time(long exp_time) {
        this.exp_time = exp_time;
    }

    public double getIntegral_percentage() {
        return integral_percentage;
    }

    public void setIntegral_percentage(double integral_percentage) {
        this.integral_percentage = integral_percentage;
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

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public List<CategoryInfo> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryInfo> category) {
        this.category = category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ints, longs, a double and the typed list in the exact order the Parcel constructor
     * reads them. exp_time_days and exp_time are longs, so reading either one as an int would
     * misalign every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.store_id);
        dest.writeString(this.name);
        dest.writeInt(this.exp_time_type);
        dest.writeLong(this.exp_time_days);
        dest.writeLong(this.exp_time);
        dest.writeDouble(this.integral_percentage);
        dest.writeLong(this.created);
        dest.writeLong(this.updated);
        dest.writeInt(this.is_del);
        dest.writeTypedList(this.category);
    }

    public ShoppingCardBean() {
    }

    /**
     * Mirrors writeToParcel read for read, ending with the category list.
     */
    protected ShoppingCardBean(Parcel in) {
        this.id = in.readInt();
        this.shop_id = in.readInt();
        this.store_id = in.readInt();
        this.name = in.readString();
        this.exp_time_type = in.readInt();
        this.exp_time_days = in.readLong();
        this.exp_time = in.readLong();
        this.integral_percentage = in.readDouble();
        this.created = in.readLong();
        this.updated = in.readLong();
        this.is_del = in.readInt();
        this.category = in.createTypedArrayList(CategoryInfo.CREATOR);
    }

    /**
     * CREATOR that the platform uses to rebuild instances through the protected Parcel
     * constructor; newArray returns an array of nulls of the given size.
     */
    public static final Creator<ShoppingCardBean> CREATOR = new Creator<ShoppingCardBean>() {
        @Override
        public ShoppingCardBean createFromParcel(Parcel source) {
            return new ShoppingCardBean(source);
        }

        @Override
        public ShoppingCardBean[] newArray(int size) {
            return new ShoppingCardBean[size];
        }
    };
}

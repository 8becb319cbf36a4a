/*
 * Holds a record of shop and store ids, counts, timing values, a renewal price and level numbers,
 * and makes it Parcelable so it can pass between Android components. Each field has a plain getter
 * and setter with no checks or defaults. writeToParcel and the protected Parcel constructor handle
 * all seventeen fields in one fixed order, and CREATOR ties that constructor to the framework.
 */
package com.calritia.snailshop.dataBean;

import android.os.Parcel;
import android.os.Parcelable;

public class HighVersionBean implements Parcelable {

    private int id;
    private int shop_id;
    private int store_id;
    /**
     * over_time is the only long field and renewal_price the only double, so they use
     * writeLong/readLong and writeDouble/readDouble; the rest are ints except type_string, a
     * String.
     */
    private long over_time;
    private int shop_num;
    private int type;
    private String type_string;
    private int plus_level;
    private int source;
    private int out_id;
    private int cloud_product_num;
    private int created;
    private int sys_timed;
    /**
     * is_need_warm and is_forever are ints, not booleans, so they are parcelled with writeInt and
     * keep whatever value was set, not just 0 and 1.
     */
    private int is_need_warm;
    private int is_forever;
    private double renewal_price;
    private int level;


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

    public long getOver_time() {
        return over_time;
    }

    public void setOver_time(long over_time) {
        this.over_time = over_time;
    }

    public int getShop_num() {
        return shop_num;
    }

    public void setShop_num(int shop_num) {
        this.shop_num = shop_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_string() {
        return type_string;
    }

    public void setType_string(String type_string) {
        this.type_string = type_string;
    }

    public int getPlus_level() {
        return plus_level;
    }

    public void setPlus_level(int plus_level) {
        this.plus_level = plus_level;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getOut_id() {
        return out_id;
    }

    public void setOut_id(int out_id) {
        this.out_id = out_id;
    }

    public int getCloud_product_num() {
        return cloud_product_num;
    }

    public void setCloud_product_num(int cloud_product_num) {
        this.cloud_product_num = cloud_product_num;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getSys_timed() {
        return sys_timed;
    }

    public void setSys_timed(int sys_timed) {
        this.sys_timed = sys_timed;
    }

    public int getIs_need_warm() {
        return is_need_warm;
    }

    public void setIs_need_warm(int is_need_warm) {
        this.is_need_warm = is_need_warm;
    }

    public int getIs_forever() {
        return is_forever;
    }

    public void setIs_forever(int is_forever) {
        this.is_forever = is_forever;
    }

    public double getRenewal_price() {
        return renewal_price;
    }

    public void setRenewal_price(double renewal_price) {
        this.renewal_price = renewal_price;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    /**
     * Leaves every number at 0 and type_string null until a setter runs.
     */
    public HighVersionBean() {
    }

    /**
     * 0 means the parcel carries no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in declaration order. The constructor below must read in exactly the same order,
     * since the parcel holds only raw values: one missing or extra read misaligns every later
     * field, and a long or double read from the wrong place takes bytes from its neighbours.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.store_id);
        dest.writeLong(this.over_time);
        dest.writeInt(this.shop_num);
        dest.writeInt(this.type);
        dest.writeString(this.type_string);
        dest.writeInt(this.plus_level);
        dest.writeInt(this.source);
        dest.writeInt(this.out_id);
        dest.writeInt(this.cloud_product_num);
        dest.writeInt(this.created);
        dest.writeInt(this.sys_timed);
        dest.writeInt(this.is_need_warm);
        dest.writeInt(this.is_forever);
        dest.writeDouble(this.renewal_price);
        dest.writeInt(this.level);
    }

    /**
     * Reads the fields back in writeToParcel's order; type_string comes back null if it was
     * written as null.
     */
    protected HighVersionBean(Parcel in) {
        this.id = in.readInt();
        this.shop_id = in.readInt();
        this.store_id = in.readInt();
        this.over_time = in.readLong();
        this.shop_num = in.readInt();
        this.type = in.readInt();
        this.type_string = in.readString();
        this.plus_level = in.readInt();
        this.source = in.readInt();
        this.out_id = in.readInt();
        this.cloud_product_num = in.readInt();
        this.created = in.readInt();
        this.sys_timed = in.readInt();
        this.is_need_warm = in.readInt();
        this.is_forever = in.readInt();
        this.renewal_price = in.readDouble();
        this.level = in.readInt();
    }

    /**
     * The static CREATOR the framework looks up to unparcel this class; createFromParcel calls the
     * protected constructor and newArray returns an array of nulls.
     */
    public static final Creator<HighVersionBean> CREATOR = new Creator<HighVersionBean>() {
        @Override
        public HighVersionBean createFromParcel(Parcel source) {
            return new HighVersionBean(source);
        }

        @Override
        public HighVersionBean[] newArray(int size) {
            return new HighVersionBean[size];
        }
    };
}

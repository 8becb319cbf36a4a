/*
 * Holds thirty fields for one entry and implements Parcelable, so the whole entry can be written
 * to and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor walk the same
 * thirty fields in the same order, so any field added or moved must change in both. Only the first
 * eleven fields and order_id have setters; among this class's methods, the Parcel constructor is
 * the only one that assigns the rest.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketBuyDetailBean implements Parcelable {
    private int id;
    private String product_name;
    private int number;
    /**
     * A double; this class does no rounding on it.
     */
    private double total_price;
    /**
     * A long, so it is parcelled with writeLong and readLong; reading it with readInt would leave
     * four bytes behind and shift every later field.
     */
    private long expired_time;
    private int brand_id;
    private String brand_name;
    private int category_id;
    private String detail;
    private String image;
    private int address_change;
    private String buy_store_name;
    private String created;
    private int status;
    private String province;
    private String city;
    /**
     * is_myself, look_count and is_vip are ints and read as 0 when never assigned.
     */
    private int is_myself;
    private int look_count;
    private String sell_store_name;
    private int is_vip;
    private String opt_user_image;
    private int order_id;
    private int shop_id;
    private int store_id;
    private String category_name;
    private String child_category_name;
    private String name;
    private String phone;
    private String district;
    private String address;

    /**
     * Public no-arg constructor that leaves every int at 0, every string null and total_price at
     * 0.0.
     */
    public MarketBuyDetailBean() {
    }

    /**
     * Reads the thirty fields in exactly the order writeToParcel writes them: id (int) first, then
     * product_name (string), then number (int). Reading number before product_name would give
     * number the string's length header and misread everything after it.
     */
    protected MarketBuyDetailBean(Parcel in) {
        this.id = in.readInt();
        this.product_name = in.readString();
        this.number = in.readInt();
        this.total_price = in.readDouble();
        this.expired_time = in.readLong();
        this.brand_id = in.readInt();
        this.brand_name = in.readString();
        this.category_id = in.readInt();
        this.detail = in.readString();
        this.image = in.readString();
        this.address_change = in.readInt();
        this.buy_store_name = in.readString();
        this.created = in.readString();
        this.status = in.readInt();
        this.province = in.readString();
        this.city = in.readString();
        this.is_myself = in.readInt();
        this.look_count = in.readInt();
        this.sell_store_name = in.readString();
        this.is_vip = in.readInt();
        this.opt_user_image = in.readString();
        this.order_id = in.readInt();
        this.shop_id = in.readInt();
        this.store_id = in.readInt();
        this.category_name = in.readString();
        this.child_category_name = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.district = in.readString();
        this.address = in.readString();
    }

    /**
     * Static CREATOR that the framework looks up to rebuild entries; newArray(n) gives n null
     * slots.
     */
    public static final Creator<MarketBuyDetailBean> CREATOR = new Creator<MarketBuyDetailBean>() {
        @Override
        public MarketBuyDetailBean createFromParcel(Parcel source) {
            return new MarketBuyDetailBean(source);
        }

        @Override
        public MarketBuyDetailBean[] newArray(int size) {
            return new MarketBuyDetailBean[size];
        }
    };

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirror of the Parcel constructor; a null string field is written as null and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.product_name);
        dest.writeInt(this.number);
        dest.writeDouble(this.total_price);
        dest.writeLong(this.expired_time);
        dest.writeInt(this.brand_id);
        dest.writeString(this.brand_name);
        dest.writeInt(this.category_id);
        dest.writeString(this.detail);
        dest.writeString(this.image);
        dest.writeInt(this.address_change);
        dest.writeString(this.buy_store_name);
        dest.writeString(this.created);
        dest.writeInt(this.status);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeInt(this.is_myself);
        dest.writeInt(this.look_count);
        dest.writeString(this.sell_store_name);
        dest.writeInt(this.is_vip);
        dest.writeString(this.opt_user_image);
        dest.writeInt(this.order_id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.store_id);
        dest.writeString(this.category_name);
        dest.writeString(this.child_category_name);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.district);
        dest.writeString(this.address);
    }

    /**
     * Getter and setter pairs run through address_change; each setter overwrites its field with no
     * checks.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public long getExpired_time() {
        return expired_time;
    }

    public void setExpired_time(long expired_time) {
        this.expired_time = expired_time;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getAddress_change() {
        return address_change;
    }

    public void setAddress_change(int address_change) {
        this.address_change = address_change;
    }

    /**
     * From here on, fields have getters only, apart from order_id.
     */
    public String getBuy_store_name() {
        return buy_store_name;
    }

    public String getCreated() {
        return created;
    }

    public int getStatus() {
        return status;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public int getIs_myself() {
        return is_myself;
    }

    public int getLook_count() {
        return look_count;
    }

    public String getSell_store_name() {
        return sell_store_name;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getOpt_user_image() {
        return opt_user_image;
    }

    /**
     * The one later field that also has a setter.
     */
    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getChild_category_name() {
        return child_category_name;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}

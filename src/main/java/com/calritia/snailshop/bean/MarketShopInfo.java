/*
 * Holds one shop's profile and counters as flat fields, with a getter and setter for each and no
 * logic between them. Any component can rebuild it from an Android Parcel: writeToParcel flattens
 * every field in one fixed order, and the protected Parcel constructor reads them back in that
 * same order. The CREATOR field links the two so that Android can unparcel the object. The write
 * order and the read order must match field for field, or the values land in the wrong fields.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Setters accept any value, including negative counts and null strings, so every check is left to
 * callers.
 */
public class MarketShopInfo implements Parcelable {

    private int id;
    private int shop_id;
    private int store_id;
    private String phone;
    private String we_chat;
    private String we_chat_image;
    private String logo;
    private String name;
    private int province_id;
    private String address;
    private int settled_in_time;
    private int is_certification;//是否认证
    /**
     * created, updated and expired_time are longs written with writeLong, while settled_in_time is
     * an int written with writeInt. Changing a field's type means changing both its write call and
     * its read call.
     */
    private long created;
    private long updated;
    private int settled_in_days;//驻留天数
    private int up_product_number;//在售商品数
    private int sell_product_number;//已售商品数
    private int unread_order;
    private double reach_price;
    private int wait_distribution_number;
    private int complete_number;
    private long expired_time;
    private int plus_level;
    private int grade;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWe_chat() {
        return we_chat;
    }

    public void setWe_chat(String we_chat) {
        this.we_chat = we_chat;
    }

    public String getWe_chat_image() {
        return we_chat_image;
    }

    public void setWe_chat_image(String we_chat_image) {
        this.we_chat_image = we_chat_image;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getSettled_in_time() {
        return settled_in_time;
    }

    public void setSettled_in_time(int settled_in_time) {
        this.settled_in_time = settled_in_time;
    }

    public int getIs_certification() {
        return is_certification;
    }

    public void setIs_certification(int is_certification) {
        this.is_certification = is_certification;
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

    public int getSettled_in_days() {
        return settled_in_days;
    }

    public void setSettled_in_days(int settled_in_days) {
        this.settled_in_days = settled_in_days;
    }

    public int getUp_product_number() {
        return up_product_number;
    }

    public void setUp_product_number(int up_product_number) {
        this.up_product_number = up_product_number;
    }

    public int getSell_product_number() {
        return sell_product_number;
    }

    public void setSell_product_number(int sell_product_number) {
        this.sell_product_number = sell_product_number;
    }

    public int getUnread_order() {
        return unread_order;
    }

    public void setUnread_order(int unread_order) {
        this.unread_order = unread_order;
    }

    public double getReach_price() {
        return reach_price;
    }

    public void setReach_price(double reach_price) {
        this.reach_price = reach_price;
    }

    public int getWait_distribution_number() {
        return wait_distribution_number;
    }

    public void setWait_distribution_number(int wait_distribution_number) {
        this.wait_distribution_number = wait_distribution_number;
    }

    public int getComplete_number() {
        return complete_number;
    }

    public void setComplete_number(int complete_number) {
        this.complete_number = complete_number;
    }

    public long getExpired_time() {
        return expired_time;
    }

    public void setExpired_time(long expired_time) {
        this.expired_time = expired_time;
    }

    public int getPlus_level() {
        return plus_level;
    }

    public void setPlus_level(int plus_level) {
        this.plus_level = plus_level;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }


    /**
     * This constructor is declared explicitly because the protected Parcel constructor removes the
     * implicit one. It leaves the ints at 0, reach_price at 0.0 and the strings at null.
     */
    public MarketShopInfo() {
    }

    @Override
    public int describeContents() {
        // Returning 0 means the written data holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.store_id);
        // writeString takes null and readString returns null for it, so a null phone, we_chat,
        // logo, name or address stays null after the round trip.
        dest.writeString(this.phone);
        dest.writeString(this.we_chat);
        dest.writeString(this.we_chat_image);
        dest.writeString(this.logo);
        dest.writeString(this.name);
        dest.writeInt(this.province_id);
        dest.writeString(this.address);
        dest.writeInt(this.settled_in_time);
        dest.writeInt(this.is_certification);
        dest.writeLong(this.created);
        dest.writeLong(this.updated);
        dest.writeInt(this.settled_in_days);
        dest.writeInt(this.up_product_number);
        dest.writeInt(this.sell_product_number);
        dest.writeInt(this.unread_order);
        // reach_price is the only double here, so it must be read with readDouble at this same
        // point in the sequence.
        dest.writeDouble(this.reach_price);
        dest.writeInt(this.wait_distribution_number);
        dest.writeInt(this.complete_number);
        dest.writeLong(this.expired_time);
        dest.writeInt(this.plus_level);
        dest.writeInt(this.grade);
    }

    /**
     * Mirrors writeToParcel step for step. It is protected, so outside code rebuilds instances
     * through CREATOR rather than calling it directly.
     */
    protected MarketShopInfo(Parcel in) {
        this.id = in.readInt();
        this.shop_id = in.readInt();
        this.store_id = in.readInt();
        this.phone = in.readString();
        this.we_chat = in.readString();
        this.we_chat_image = in.readString();
        this.logo = in.readString();
        this.name = in.readString();
        this.province_id = in.readInt();
        this.address = in.readString();
        this.settled_in_time = in.readInt();
        this.is_certification = in.readInt();
        this.created = in.readLong();
        this.updated = in.readLong();
        this.settled_in_days = in.readInt();
        this.up_product_number = in.readInt();
        this.sell_product_number = in.readInt();
        this.unread_order = in.readInt();
        this.reach_price = in.readDouble();
        this.wait_distribution_number = in.readInt();
        this.complete_number = in.readInt();
        this.expired_time = in.readLong();
        this.plus_level = in.readInt();
        this.grade = in.readInt();
    }

    /**
     * Android finds this public static field by its name, CREATOR, when it unparcels the object,
     * and createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<MarketShopInfo> CREATOR = new Creator<MarketShopInfo>() {
        @Override
        public MarketShopInfo createFromParcel(Parcel source) {
            return new MarketShopInfo(source);
        }

        @Override
        public MarketShopInfo[] newArray(int size) {
            // Only allocates the array, with every slot null, and fills nothing in.
            return new MarketShopInfo[size];
        }
    };
}

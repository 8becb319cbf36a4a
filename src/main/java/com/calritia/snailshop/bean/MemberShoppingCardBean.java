/*
 * Holds a member's shopping card record and passes it between Android components as a Parcelable.
 * The record has ids, a balance, a deletion flag, creation and update times, expiry settings, a
 * used amount, a status and a nested ShoppingCardBean. writeToParcel writes the 15 fields in
 * declaration order, with the nested card last. The protected Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberShoppingCardBean implements Parcelable {
    private int id;
    private int shop_id;
    private int store_id;
    private int member_id;
    private double balance;
    private int shopping_card_id;
    private int is_del;
    /**
     * created, exp_time and exp_time_days are longs while updated is an int. Each must be paired
     * with its own writeLong/readLong or writeInt/readInt; mixing them shifts every later value by
     * 4 bytes.
     */
    private long created;
    private int updated;
    private int exp_time_type;
    private long exp_time;
    private long exp_time_days;
    private double use_amount;
    private int status;
    private ShoppingCardBean shopping_card;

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

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getShopping_card_id() {
        return shopping_card_id;
    }

    public void setShopping_card_id(int shopping_card_id) {
        this.shopping_card_id = shopping_card_id;
    }

    public long getExp_time() {
        return exp_time;
    }

    public void setExp_time(long exp_time) {
        this.exp_time = exp_time;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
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

    public double getUse_amount() {
        return use_amount;
    }

    public void setUse_amount(double use_amount) {
        this.use_amount = use_amount;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ShoppingCardBean getShopping_card() {
        return shopping_card;
    }

    public void setShopping_card(ShoppingCardBean shopping_card) {
        this.shopping_card = shopping_card;
    }

    /**
     * Leaves every number at 0 and shopping_card at null until the setters run.
     */
    public MemberShoppingCardBean() {
    }

    /**
     * Writes in the order the Parcel constructor reads, and passes the flags on to the nested
     * card.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.store_id);
        dest.writeInt(this.member_id);
        dest.writeDouble(this.balance);
        dest.writeInt(this.shopping_card_id);
        dest.writeInt(this.is_del);
        dest.writeLong(this.created);
        dest.writeInt(this.updated);
        dest.writeInt(this.exp_time_type);
        dest.writeLong(this.exp_time);
        dest.writeLong(this.exp_time_days);
        dest.writeDouble(this.use_amount);
        dest.writeInt(this.status);
        dest.writeParcelable(this.shopping_card, flags);
    }

    /**
     * Must read exactly the sequence writeToParcel wrote. Any change on one side alone corrupts
     * every later value, ending with the nested card.
     */
    protected MemberShoppingCardBean(Parcel in) {
        this.id = in.readInt();
        this.shop_id = in.readInt();
        this.store_id = in.readInt();
        this.member_id = in.readInt();
        this.balance = in.readDouble();
        this.shopping_card_id = in.readInt();
        this.is_del = in.readInt();
        this.created = in.readLong();
        this.updated = in.readInt();
        this.exp_time_type = in.readInt();
        this.exp_time = in.readLong();
        this.exp_time_days = in.readLong();
        this.use_amount = in.readDouble();
        this.status = in.readInt();
        // The class loader of ShoppingCardBean lets the Parcel instantiate the nested card; a null
        // card written by writeParcelable comes back as null.
        this.shopping_card = in.readParcelable(ShoppingCardBean.class.getClassLoader());
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances through this public static CREATOR field. createFromParcel
     * delegates to the protected constructor, and newArray returns a null-filled array of the
     * requested size.
     */
    public static final Creator<MemberShoppingCardBean> CREATOR = new Creator<MemberShoppingCardBean>() {
        @Override
        public MemberShoppingCardBean createFromParcel(Parcel in) {
            return new MemberShoppingCardBean(in);
        }

        @Override
        public MemberShoppingCardBean[] newArray(int size) {
            return new MemberShoppingCardBean[size];
        }
    };
}

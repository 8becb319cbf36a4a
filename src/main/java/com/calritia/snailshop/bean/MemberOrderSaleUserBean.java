/*
 * Holds one record that ties an operator user, by id and name, to a shop, product, activity, order
 * and order product, together with percentage, amount, price, quantity, card and flag values. It
 * passes between Android components as a Parcelable. writeToParcel writes all 19 fields in
 * declaration order as ints, doubles and one string. The protected Parcel constructor, reached
 * through CREATOR, reads them back in the same order. Nothing is nested, so no class loader is
 * involved.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberOrderSaleUserBean implements Parcelable {
    private int id;
    private int opt_user_id;
    private String opt_user_name;
    private int shop_id;
    private int product_id;
    private int activity_id;
    private int order_id;
    /**
     * percentage, amount, actual_price and out_price are doubles and must go through writeDouble
     * and readDouble; every other numeric field is an int.
     */
    private double percentage;
    private double amount;
    private int order_product_id;
    private double actual_price;
    private int num;
    private double out_price;
    private int use_card_number;
    private int card_id;
    private int created;
    private int is_refund;
    private int is_original;
    private int updated;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOpt_user_id() {
        return opt_user_id;
    }

    public void setOpt_user_id(int opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public String getOpt_user_name() {
        return opt_user_name;
    }

    public void setOpt_user_name(String opt_user_name) {
        this.opt_user_name = opt_user_name;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getOrder_product_id() {
        return order_product_id;
    }

    public void setOrder_product_id(int order_product_id) {
        this.order_product_id = order_product_id;
    }

    public double getActual_price() {
        return actual_price;
    }

    public void setActual_price(double actual_price) {
        this.actual_price = actual_price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getOut_price() {
        return out_price;
    }

    public void setOut_price(double out_price) {
        this.out_price = out_price;
    }

    public int getUse_card_number() {
        return use_card_number;
    }

    public void setUse_card_number(int use_card_number) {
        this.use_card_number = use_card_number;
    }

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(int is_refund) {
        this.is_refund = is_refund;
    }

    public int getIs_original() {
        return is_original;
    }

    public void setIs_original(int is_original) {
        this.is_original = is_original;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    /**
     * Only position identifies each value in the Parcel, so this sequence must stay identical to
     * the reads in the Parcel constructor. Inserting a field here without the matching read makes
     * every later value land in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.opt_user_id);
        // writeString accepts null, and readString on the other side returns null for it, so an
        // unset name survives the round trip.
        dest.writeString(this.opt_user_name);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.product_id);
        dest.writeInt(this.activity_id);
        dest.writeInt(this.order_id);
        dest.writeDouble(this.percentage);
        dest.writeDouble(this.amount);
        dest.writeInt(this.order_product_id);
        dest.writeDouble(this.actual_price);
        dest.writeInt(this.num);
        dest.writeDouble(this.out_price);
        dest.writeInt(this.use_card_number);
        dest.writeInt(this.card_id);
        dest.writeInt(this.created);
        dest.writeInt(this.is_refund);
        dest.writeInt(this.is_original);
        dest.writeInt(this.updated);
    }

    /**
     * Leaves every number at 0 and opt_user_name at null until the setters run.
     */
    public MemberOrderSaleUserBean() {
    }

    /**
     * Reads the 19 values in the order writeToParcel wrote them. For example, percentage follows
     * order_id as an 8-byte double; reading it with readInt would take only 4 bytes and misalign
     * amount, order_product_id and everything after.
     */
    protected MemberOrderSaleUserBean(Parcel in) {
        this.id = in.readInt();
        this.opt_user_id = in.readInt();
        this.opt_user_name = in.readString();
        this.shop_id = in.readInt();
        this.product_id = in.readInt();
        this.activity_id = in.readInt();
        this.order_id = in.readInt();
        this.percentage = in.readDouble();
        this.amount = in.readDouble();
        this.order_product_id = in.readInt();
        this.actual_price = in.readDouble();
        this.num = in.readInt();
        this.out_price = in.readDouble();
        this.use_card_number = in.readInt();
        this.card_id = in.readInt();
        this.created = in.readInt();
        this.is_refund = in.readInt();
        this.is_original = in.readInt();
        this.updated = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances. createFromParcel
     * delegates to the protected constructor, and newArray returns an array of the requested size
     * filled with nulls.
     */
    public static final Parcelable.Creator<MemberOrderSaleUserBean> CREATOR = new Parcelable.Creator<MemberOrderSaleUserBean>() {
        @Override
        public MemberOrderSaleUserBean createFromParcel(Parcel source) {
            return new MemberOrderSaleUserBean(source);
        }

        @Override
        public MemberOrderSaleUserBean[] newArray(int size) {
            return new MemberOrderSaleUserBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}

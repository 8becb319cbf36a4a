/*
 * Holds one refund record, with ids, amounts, operator, timestamps as ints and a success flag. It
 * travels inside an order's refund list through Parcel. It also serves as a multi-type list entry:
 * getItemType gives the adapter a fixed type, which keeps refund rows apart from other row kinds.
 * Its Parcel code writes and reads the sixteen fields in one fixed order.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * MultiItemEntity comes from the BaseRecyclerViewAdapterHelper library, whose multi-type adapters
 * choose a row layout by getItemType.
 */
public class SqbOrderRefundBean implements Parcelable ,MultiItemEntity{

    private int id;
    private String terminal_sn;
    private String sn;
    private String client_sn;
    private int shop_id;
    private int user_id;
    private int store_id;
    /**
     * The amount is stored twice, as refund_amount (string) and refund_price (double). Neither
     * setter updates the other.
     */
    private String refund_amount;
    private double refund_price;
    private String payway_name;
    private String refund_request_no;
    /**
     * Stored as an int. This class puts no range on it, so any int set here is parcelled as is.
     */
    private int refund_success;
    private String operator;
    private int updated;
    private int created;
    private String store_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTerminal_sn() {
        return terminal_sn;
    }

    public void setTerminal_sn(String terminal_sn) {
        this.terminal_sn = terminal_sn;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getClient_sn() {
        return client_sn;
    }

    public void setClient_sn(String client_sn) {
        this.client_sn = client_sn;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public double getRefund_price() {
        return refund_price;
    }

    public void setRefund_price(double refund_price) {
        this.refund_price = refund_price;
    }

    public String getPayway_name() {
        return payway_name;
    }

    public void setPayway_name(String payway_name) {
        this.payway_name = payway_name;
    }

    public String getRefund_request_no() {
        return refund_request_no;
    }

    public void setRefund_request_no(String refund_request_no) {
        this.refund_request_no = refund_request_no;
    }

    public int getRefund_success() {
        return refund_success;
    }

    public void setRefund_success(int refund_success) {
        this.refund_success = refund_success;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    /**
     * Leaves strings null and numbers 0 until setters run.
     */
    public SqbOrderRefundBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor field by field and type by type.
        // SqbOrderBean's reader calls this class's CREATOR for each list element, so a mismatch
        // here corrupts every refund and the data after them.
        dest.writeInt(this.id);
        dest.writeString(this.terminal_sn);
        dest.writeString(this.sn);
        dest.writeString(this.client_sn);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.user_id);
        dest.writeInt(this.store_id);
        dest.writeString(this.refund_amount);
        dest.writeDouble(this.refund_price);
        dest.writeString(this.payway_name);
        dest.writeString(this.refund_request_no);
        dest.writeInt(this.refund_success);
        dest.writeString(this.operator);
        dest.writeInt(this.updated);
        dest.writeInt(this.created);
        dest.writeString(this.store_name);
    }

    protected SqbOrderRefundBean(Parcel in) {
        // Reads in the same order writeToParcel wrote: int, three strings, three ints, string,
        // double, two strings, int, string, two ints, string.
        this.id = in.readInt();
        this.terminal_sn = in.readString();
        this.sn = in.readString();
        this.client_sn = in.readString();
        this.shop_id = in.readInt();
        this.user_id = in.readInt();
        this.store_id = in.readInt();
        this.refund_amount = in.readString();
        this.refund_price = in.readDouble();
        this.payway_name = in.readString();
        this.refund_request_no = in.readString();
        this.refund_success = in.readInt();
        this.operator = in.readString();
        this.updated = in.readInt();
        this.created = in.readInt();
        this.store_name = in.readString();
    }

    /**
     * SqbOrderBean's Parcel constructor passes this CREATOR to createTypedArrayList to rebuild its
     * refund list.
     */
    public static final Creator<SqbOrderRefundBean> CREATOR = new Creator<SqbOrderRefundBean>() {
        @Override
        public SqbOrderRefundBean createFromParcel(Parcel source) {
            return new SqbOrderRefundBean(source);
        }

        @Override
        public SqbOrderRefundBean[] newArray(int size) {
            return new SqbOrderRefundBean[size];
        }
    };

    // Refund rows always use list item type 2
    @Override
    public int getItemType() {
        return 2;
    }
}

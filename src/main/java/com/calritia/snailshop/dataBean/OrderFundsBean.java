/*
 * Holds one funds record and lets it pass between Android components as a Parcelable.
 * writeToParcel writes every field in a fixed order, and the Parcel constructor reads them back in
 * exactly that order. CREATOR is what Android calls to rebuild an instance from a Parcel. Most
 * values are ints and the rest are strings, and Gson maps the JSON key "for" onto forX.
 */
package com.calritia.snailshop.dataBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderFundsBean implements Parcelable {

    private int id;
    private int shop_id;
    private int opt_user_id;
    /**
     * "for" is a Java keyword and cannot be a field name, so this annotation makes Gson fill forX
     * from the JSON key "for" and write it back under that name.
     */
    @SerializedName("for")
    private int forX;
    private int amount;
    private String trade_no;
    private String transaction_id;
    private int status;
    private String status_info;
    private int m_type;
    private int mid;
    private String body;
    private int fee;
    private String platform;
    private int created;
    private int updated;
    private String time_end;
    private int order_id;
    private int is_arrived;
    private int arrivals_time;


    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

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

    public int getOpt_user_id() {
        return opt_user_id;
    }

    public void setOpt_user_id(int opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public int getForX() {
        return forX;
    }

    public void setForX(int forX) {
        this.forX = forX;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_info() {
        return status_info;
    }

    public void setStatus_info(String status_info) {
        this.status_info = status_info;
    }

    public int getM_type() {
        return m_type;
    }

    public void setM_type(int m_type) {
        this.m_type = m_type;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public String getTime_end() {
        return time_end;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getIs_arrived() {
        return is_arrived;
    }

    public void setIs_arrived(int is_arrived) {
        this.is_arrived = is_arrived;
    }

    public int getArrivals_time() {
        return arrivals_time;
    }

    public void setArrivals_time(int arrivals_time) {
        this.arrivals_time = arrivals_time;
    }

    /**
     * Returns 0 because no field is a file descriptor, and that is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.opt_user_id);
        dest.writeInt(this.forX);
        dest.writeInt(this.amount);
        dest.writeString(this.trade_no);
        dest.writeString(this.transaction_id);
        dest.writeInt(this.status);
        dest.writeString(this.status_info);
        dest.writeInt(this.m_type);
        dest.writeInt(this.mid);
        dest.writeString(this.body);
        dest.writeString(this.platform);
        dest.writeInt(this.created);
        dest.writeInt(this.updated);
        dest.writeString(this.time_end);
        dest.writeInt(this.order_id);
        dest.writeInt(this.is_arrived);
        dest.writeInt(this.arrivals_time);
        // fee is written last even though it is declared early, and the reader takes it last too.
        // A new field must be appended at the end of both methods.
        dest.writeInt(this.fee);
    }

    /**
     * Leaves every field at its default, 0 for ints and null for strings.
     */
    public OrderFundsBean() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. Because it is protected, code
     * outside the package and subclasses must go through CREATOR.
     */
    protected OrderFundsBean(Parcel in) {
        this.id = in.readInt();
        this.shop_id = in.readInt();
        this.opt_user_id = in.readInt();
        this.forX = in.readInt();
        this.amount = in.readInt();
        this.trade_no = in.readString();
        this.transaction_id = in.readString();
        this.status = in.readInt();
        this.status_info = in.readString();
        this.m_type = in.readInt();
        this.mid = in.readInt();
        this.body = in.readString();
        this.platform = in.readString();
        this.created = in.readInt();
        this.updated = in.readInt();
        this.time_end = in.readString();
        this.order_id = in.readInt();
        this.is_arrived = in.readInt();
        this.arrivals_time = in.readInt();
        this.fee = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel the class. Removing or
     * renaming it breaks reading the bean back from a Parcel.
     */
    public static final Parcelable.Creator<OrderFundsBean> CREATOR = new Parcelable.Creator<OrderFundsBean>() {
        @Override
        public OrderFundsBean createFromParcel(Parcel source) {
            return new OrderFundsBean(source);
        }

        @Override
        public OrderFundsBean[] newArray(int size) {
            return new OrderFundsBean[size];
        }
    };
}

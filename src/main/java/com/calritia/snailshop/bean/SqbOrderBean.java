/*
 * Holds one order record plus the refunds made against it, so it can be shown and passed between
 * Android components. Setters fill the fields and getters return them unchanged. writeToParcel and
 * the Parcel constructor carry every field across a Parcel, and the CREATOR rebuilds the object.
 * Refunds travel with the order as a nested list of SqbOrderRefundBean, and each entry is written
 * and read through that class's own Parcel code. The whole record therefore round-trips in one
 * parcel.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SqbOrderBean implements Parcelable {

    private String terminal_sb;
    private String sn;
    private String client_sn;
    private String ctime;
    private String status;
    private String payway;
    private String sub_payway;
    private String order_staus;
    private String payer_login;
    private String payer_uid;
    private String payway_name;
    private String subject;
    private String operator;
    private String trade_no;
    private int shop_id;
    private int user_id;
    /**
     * Amounts come in two forms: net_price and fee are doubles, while total_amount and net_amount
     * are strings. Nothing in this class converts between them, so a caller must set each form it
     * later reads.
     */
    private double net_price;
    private String total_amount;
    private String net_amount;
    private String finish_time;
    private String chanel_finsh_time;
    private double fee;
    private int sqb_status;
    private int out_id;
    private int out_kind;
    private String hb_fq_num;
    private int store_id;
    private String store_name;
    /**
     * created is an int, whereas ctime, finish_time and chanel_finsh_time are strings. Each is
     * stored exactly as set, with no parsing or checking.
     */
    private int created;
    private int is_pending;
    /**
     * May be null when never set. The setter keeps the list reference it is given, and the getter
     * returns that same reference, so changes to the list show up in this object.
     */
    private List<SqbOrderRefundBean> refund_list;

    public String getTerminal_sb() {
        return terminal_sb;
    }

    public void setTerminal_sb(String terminal_sb) {
        this.terminal_sb = terminal_sb;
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

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getSub_payway() {
        return sub_payway;
    }

    public void setSub_payway(String sub_payway) {
        this.sub_payway = sub_payway;
    }

    public String getOrder_staus() {
        return order_staus;
    }

    public void setOrder_staus(String order_staus) {
        this.order_staus = order_staus;
    }

    public String getPayer_login() {
        return payer_login;
    }

    public void setPayer_login(String payer_login) {
        this.payer_login = payer_login;
    }

    public String getPayer_uid() {
        return payer_uid;
    }

    public void setPayer_uid(String payer_uid) {
        this.payer_uid = payer_uid;
    }

    public String getPayway_name() {
        return payway_name;
    }

    public void setPayway_name(String payway_name) {
        this.payway_name = payway_name;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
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

    public double getNet_price() {
        return net_price;
    }

    public void setNet_price(double net_price) {
        this.net_price = net_price;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getNet_amount() {
        return net_amount;
    }

    public void setNet_amount(String net_amount) {
        this.net_amount = net_amount;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getChanel_finsh_time() {
        return chanel_finsh_time;
    }

    public void setChanel_finsh_time(String chanel_finsh_time) {
        this.chanel_finsh_time = chanel_finsh_time;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getSqb_status() {
        return sqb_status;
    }

    public void setSqb_status(int sqb_status) {
        this.sqb_status = sqb_status;
    }

    public int getOut_id() {
        return out_id;
    }

    public void setOut_id(int out_id) {
        this.out_id = out_id;
    }

    public int getOut_kind() {
        return out_kind;
    }

    public void setOut_kind(int out_kind) {
        this.out_kind = out_kind;
    }

    public String getHb_fq_num() {
        return hb_fq_num;
    }

    public void setHb_fq_num(String hb_fq_num) {
        this.hb_fq_num = hb_fq_num;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getIs_pending() {
        return is_pending;
    }

    public void setIs_pending(int is_pending) {
        this.is_pending = is_pending;
    }

    public List<SqbOrderRefundBean> getRefund_list() {
        return refund_list;
    }

    public void setRefund_list(List<SqbOrderRefundBean> refund_list) {
        this.refund_list = refund_list;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data carries no field names, so the constructor below must read in exactly this
        // order. For example, swapping the shop_id and net_price writes here without doing the
        // same there would read the double's bytes as ints. That shifts every later field.
        dest.writeString(this.terminal_sb);
        dest.writeString(this.sn);
        dest.writeString(this.client_sn);
        dest.writeString(this.ctime);
        dest.writeString(this.status);
        dest.writeString(this.payway);
        dest.writeString(this.sub_payway);
        dest.writeString(this.order_staus);
        dest.writeString(this.payer_login);
        dest.writeString(this.payer_uid);
        dest.writeString(this.payway_name);
        dest.writeString(this.subject);
        dest.writeString(this.operator);
        dest.writeString(this.trade_no);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.user_id);
        // Doubles sit between int and string writes, so the reader must call readDouble at the
        // matching spot. A readInt there would consume only part of the value.
        dest.writeDouble(this.net_price);
        dest.writeString(this.total_amount);
        dest.writeString(this.net_amount);
        dest.writeString(this.finish_time);
        dest.writeString(this.chanel_finsh_time);
        dest.writeDouble(this.fee);
        dest.writeInt(this.sqb_status);
        dest.writeInt(this.out_id);
        dest.writeInt(this.out_kind);
        dest.writeString(this.hb_fq_num);
        dest.writeInt(this.store_id);
        dest.writeString(this.store_name);
        dest.writeInt(this.created);
        dest.writeInt(this.is_pending);
        // writeTypedList writes a -1 length for a null list, and createTypedArrayList turns that
        // back into null. Otherwise it writes a count and then each refund through its own
        // writeToParcel, so an empty list comes back empty, not null.
        dest.writeTypedList(this.refund_list);
    }

    /**
     * Leaves every String and the list null and every number 0 until setters run.
     */
    public SqbOrderBean() {
    }

    /**
     * Reached through CREATOR. It must mirror writeToParcel call for call, including the type of
     * each read.
     */
    protected SqbOrderBean(Parcel in) {
        this.terminal_sb = in.readString();
        this.sn = in.readString();
        this.client_sn = in.readString();
        this.ctime = in.readString();
        this.status = in.readString();
        this.payway = in.readString();
        this.sub_payway = in.readString();
        this.order_staus = in.readString();
        this.payer_login = in.readString();
        this.payer_uid = in.readString();
        this.payway_name = in.readString();
        this.subject = in.readString();
        this.operator = in.readString();
        this.trade_no = in.readString();
        this.shop_id = in.readInt();
        this.user_id = in.readInt();
        this.net_price = in.readDouble();
        this.total_amount = in.readString();
        this.net_amount = in.readString();
        this.finish_time = in.readString();
        this.chanel_finsh_time = in.readString();
        this.fee = in.readDouble();
        this.sqb_status = in.readInt();
        this.out_id = in.readInt();
        this.out_kind = in.readInt();
        this.hb_fq_num = in.readString();
        this.store_id = in.readInt();
        this.store_name = in.readString();
        this.created = in.readInt();
        this.is_pending = in.readInt();
        // Uses the refund class's CREATOR to rebuild each element into a new list. That list is a
        // different object from the one that was written.
        this.refund_list = in.createTypedArrayList(SqbOrderRefundBean.CREATOR);
    }

    /**
     * Android looks up a public static field named exactly CREATOR to unparcel this type. Renaming
     * it breaks unparcelling.
     */
    public static final Creator<SqbOrderBean> CREATOR = new Creator<SqbOrderBean>() {
        @Override
        public SqbOrderBean createFromParcel(Parcel source) {
            return new SqbOrderBean(source);
        }

        @Override
        public SqbOrderBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The Parcel machinery
            // fills it.
            return new SqbOrderBean[size];
        }
    };
}

/*
 * Holds one task deposit record, covering the payment, any refund and the task's schedule fields,
 * and lets it pass between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle all 19 fields in one fixed order, and CREATOR connects them to the
 * framework. Field names follow the sample keys listed below, except opt_user and discount_price,
 * which the sample does not show.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskDepositBean implements Parcelable {

    /**
     * task_id : 18
     * deposit : 20
     * deposit_status : 1
     * member_name : ceshi
     * pay_way : 1
     * price : 20
     * pay_way_name : 微信
     * pet_name : twa
     * refund_opt_user : 缺店定金
     * refund_pay_way : 0
     * refund_time : 1541509330
     * order_id : 52
     * deposit_time : 1541420596
     * refund_price : 0
     * kind : 2
     * count : 30
     * week: 1,2,3,4,5
     *
     */

    private int task_id;
    /**
     * deposit, price, refund_price and discount_price are binary doubles. Whole amounts like the
     * sample's 20 are held exactly, but decimal fractions may not be.
     */
    private double deposit;
    private int deposit_status;
    private String opt_user;
    private String member_name;
    private int pay_way;
    private double price;
    private String pay_way_name;
    private String pet_name;
    private String refund_opt_user;
    private int refund_pay_way;
    /**
     * refund_time and deposit_time are long and must keep writeLong/readLong; the other ids and
     * codes are int.
     */
    private long refund_time;
    private int order_id;
    private long deposit_time;
    private double refund_price;
    private double discount_price;
    private int kind;
    private int count;


    /**
     * The day codes arrive as one string, such as 1,2,3,4,5 in the sample. Nothing here splits it,
     * so callers have to parse the commas themselves.
     */
    private String week;

    /**
     * Reads in exactly the order writeToParcel writes. Adding a field to one method but not the
     * other misreads every later field; for example, a missing readDouble for discount_price would
     * hand its bytes to kind and count.
     */
    protected TaskDepositBean(Parcel in) {
        task_id = in.readInt();
        deposit = in.readDouble();
        deposit_status = in.readInt();
        // Strings may be null, and writeString and readString carry null through unchanged.
        opt_user = in.readString();
        member_name = in.readString();
        pay_way = in.readInt();
        price = in.readDouble();
        pay_way_name = in.readString();
        pet_name = in.readString();
        refund_opt_user = in.readString();
        refund_pay_way = in.readInt();
        refund_time = in.readLong();
        order_id = in.readInt();
        deposit_time = in.readLong();
        refund_price = in.readDouble();
        // discount_price sits between refund_price and kind in both methods, so keep that position
        // when editing.
        discount_price = in.readDouble();
        kind = in.readInt();
        count = in.readInt();
        week = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write pairs with the read at the same position in the Parcel constructor; the order
        // of ints, doubles, Strings and longs must match exactly.
        dest.writeInt(task_id);
        dest.writeDouble(deposit);
        dest.writeInt(deposit_status);
        dest.writeString(opt_user);
        dest.writeString(member_name);
        dest.writeInt(pay_way);
        dest.writeDouble(price);
        dest.writeString(pay_way_name);
        dest.writeString(pet_name);
        dest.writeString(refund_opt_user);
        dest.writeInt(refund_pay_way);
        dest.writeLong(refund_time);
        dest.writeInt(order_id);
        dest.writeLong(deposit_time);
        dest.writeDouble(refund_price);
        dest.writeDouble(discount_price);
        dest.writeInt(kind);
        dest.writeInt(count);
        dest.writeString(week);
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public int getDeposit_status() {
        return deposit_status;
    }

    public void setDeposit_status(int deposit_status) {
        this.deposit_status = deposit_status;
    }

    public String getOpt_user() {
        return opt_user;
    }

    public void setOpt_user(String opt_user) {
        this.opt_user = opt_user;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public int getPay_way() {
        return pay_way;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPay_way_name() {
        return pay_way_name;
    }

    public void setPay_way_name(String pay_way_name) {
        this.pay_way_name = pay_way_name;
    }

    public String getPet_name() {
        return pet_name;
    }

    public void setPet_name(String pet_name) {
        this.pet_name = pet_name;
    }

    public String getRefund_opt_user() {
        return refund_opt_user;
    }

    public void setRefund_opt_user(String refund_opt_user) {
        this.refund_opt_user = refund_opt_user;
    }

    public int getRefund_pay_way() {
        return refund_pay_way;
    }

    public void setRefund_pay_way(int refund_pay_way) {
        this.refund_pay_way = refund_pay_way;
    }

    public long getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(long refund_time) {
        this.refund_time = refund_time;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public long getDeposit_time() {
        return deposit_time;
    }

    public void setDeposit_time(long deposit_time) {
        this.deposit_time = deposit_time;
    }

    public double getRefund_price() {
        return refund_price;
    }

    public void setRefund_price(double refund_price) {
        this.refund_price = refund_price;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(double discount_price) {
        this.discount_price = discount_price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Leaves all fields at 0, 0.0 or null, for callers that fill the bean through setters.
     */
    public TaskDepositBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Entry point the framework uses to rebuild a TaskDepositBean from a Parcel or to allocate an
     * array of them.
     */
    public static final Creator<TaskDepositBean> CREATOR = new Creator<TaskDepositBean>() {
        @Override
        public TaskDepositBean createFromParcel(Parcel in) {
            return new TaskDepositBean(in);
        }

        @Override
        public TaskDepositBean[] newArray(int size) {
            return new TaskDepositBean[size];
        }
    };
}

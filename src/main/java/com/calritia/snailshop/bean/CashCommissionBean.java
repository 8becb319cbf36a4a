/*
 * Records one staff member's commission share on a product, with its percentage and amount plus
 * card id and card-use count, and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the seven fields in the same order, and CREATOR
 * connects them to the framework when an instance is unpacked.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:提成bean：收银台赠送使用
 */
public class CashCommissionBean implements Parcelable{
    /**
     * opt_user_id : 21
     * opt_user_name : 示例员工
     * percentage : 6.66
     * amount : 6.66
     * product_id : 22
     * use_card_number : 1
     * card_id : 0
     */

    private int opt_user_id;
    private String opt_user_name;
    /**
     * percentage and amount are stored independently. Nothing here derives one from the other, so
     * callers must keep them consistent.
     */
    private double percentage;
    private double amount;
    private int product_id;
    private int use_card_number;
    private int card_id;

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

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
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

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor read for read. Adding a field means adding
        // it at the same position in both methods, or every later value shifts.
        dest.writeInt(this.opt_user_id);
        dest.writeString(this.opt_user_name);
        dest.writeDouble(this.percentage);
        dest.writeDouble(this.amount);
        dest.writeInt(this.product_id);
        dest.writeInt(this.use_card_number);
        dest.writeInt(this.card_id);
    }

    /**
     * Leaves ids, counts and amounts at 0 and the name null until setters run.
     */
    public CashCommissionBean() {

    }

    /**
     * Protected, so instances come from a Parcel only through CREATOR. The reads follow the write
     * order above.
     */
    protected CashCommissionBean(Parcel in) {
        this.opt_user_id = in.readInt();
        this.opt_user_name = in.readString();
        this.percentage = in.readDouble();
        this.amount = in.readDouble();
        this.product_id = in.readInt();
        this.use_card_number = in.readInt();
        this.card_id = in.readInt();
    }

    /**
     * The framework calls createFromParcel when unpacking, and newArray to allocate a typed array
     * of nulls.
     */
    public static final Creator<CashCommissionBean> CREATOR = new Creator<CashCommissionBean>() {
        @Override
        public CashCommissionBean createFromParcel(Parcel source) {
            return new CashCommissionBean(source);
        }

        @Override
        public CashCommissionBean[] newArray(int size) {
            return new CashCommissionBean[size];
        }
    };
}

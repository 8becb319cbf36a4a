/*
 * Product specification that can be passed between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor handle the seven fields in one shared order
 * and with matching types, and CREATOR rebuilds instances. Only num has a setter, so it is the one
 * value callers can change after construction.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecificationsBean implements Parcelable {
    private int num;
    private int id;
    private String name;
    private double out_price;
    private int stocks;
    private int is_choice;
    private String weight;

    /**
     * Leaves every int and double at 0 and both strings null.
     */
    public SpecificationsBean() {
    }


    public int getNum() {
        return num;
    }

    /**
     * Not checked against stocks, so any int, including a negative one, is stored.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getOut_price() {
        return out_price;
    }

    public int getStocks() {
        return stocks;
    }

    public int getIs_choice() {
        return is_choice;
    }

    public String getWeight() {
        return weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.num);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // Written with writeDouble and read back with readDouble; using an int call on either side
        // would misalign every field after it.
        dest.writeDouble(this.out_price);
        dest.writeInt(this.stocks);
        dest.writeInt(this.is_choice);
        dest.writeString(this.weight);
    }

    protected SpecificationsBean(Parcel in) {
        this.num = in.readInt();
        this.id = in.readInt();
        this.name = in.readString();
        this.out_price = in.readDouble();
        this.stocks = in.readInt();
        this.is_choice = in.readInt();
        this.weight = in.readString();
    }

    public static final Creator<SpecificationsBean> CREATOR = new Creator<SpecificationsBean>() {
        @Override
        public SpecificationsBean createFromParcel(Parcel source) {
            return new SpecificationsBean(source);
        }

        @Override
        public SpecificationsBean[] newArray(int size) {
            return new SpecificationsBean[size];
        }
    };
}

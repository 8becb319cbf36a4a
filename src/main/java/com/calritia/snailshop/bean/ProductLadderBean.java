/*
 * Holds one price tier of id, number and out_price, and passes it between Android components as a
 * Parcelable. writeToParcel writes id, then number, then out_price, and the Parcel constructor
 * reads them back in that same order. Changing one side without the other misreads the fields.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductLadderBean implements Parcelable {
    private int id;
    private int number;
    private double out_price;

    /**
     * id has no setter, so an entry built here keeps id 0 unless it came from deserialization or a
     * Parcel.
     */
    public ProductLadderBean() {
    }


    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getOut_price() {
        return out_price;
    }

    public void setOut_price(double out_price) {
        this.out_price = out_price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.number);
        dest.writeDouble(this.out_price);
    }

    protected ProductLadderBean(Parcel in) {
        this.id = in.readInt();
        this.number = in.readInt();
        this.out_price = in.readDouble();
    }

    public static final Creator<ProductLadderBean> CREATOR = new Creator<ProductLadderBean>() {
        @Override
        public ProductLadderBean createFromParcel(Parcel source) {
            return new ProductLadderBean(source);
        }

        @Override
        public ProductLadderBean[] newArray(int size) {
            return new ProductLadderBean[size];
        }
    };
}

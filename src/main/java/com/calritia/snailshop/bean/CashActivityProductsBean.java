/*
 * Holds one product row of a combination (stock, out and discount prices, name, image, id and
 * quantity) and moves it across Android Parcels. writeToParcel and the Parcel constructor handle
 * the eight fields in one fixed order, and CREATOR relies on that order to rebuild instances.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 收银台营养组合中产品信息
 */
public class CashActivityProductsBean implements Parcelable {

    private int stocks;
    private int is_server;
    private double out_price;
    private double discount_price;
    private String name;
    private String image_url;
    private int product_id;
    private int num;

    public int getStocks() {
        return stocks;
    }

    public void setStocks(int stocks) {
        this.stocks = stocks;
    }

    public int getIs_server() {
        return is_server;
    }

    public void setIs_server(int is_server) {
        this.is_server = is_server;
    }

    public double getOut_price() {
        return out_price;
    }

    public void setOut_price(double out_price) {
        this.out_price = out_price;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(double discount_price) {
        this.discount_price = discount_price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public CashActivityProductsBean() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must match the Parcel constructor exactly. Parcel data carries no
        // field names, so swapping two ints mixes their values silently, and swapping an int with
        // a double throws off every later read.
        dest.writeInt(this.stocks);
        dest.writeInt(this.is_server);
        dest.writeDouble(this.out_price);
        dest.writeDouble(this.discount_price);
        // writeString accepts null and readString returns null for it, so a null name or image
        // survives the round trip.
        dest.writeString(this.name);
        dest.writeString(this.image_url);
        dest.writeInt(this.product_id);
        dest.writeInt(this.num);
    }

    /**
     * Reads back in the same order writeToParcel wrote. It is protected, so outside code builds
     * instances from a Parcel only through CREATOR.
     */
    protected CashActivityProductsBean(Parcel in) {
        this.stocks = in.readInt();
        this.is_server = in.readInt();
        this.out_price = in.readDouble();
        this.discount_price = in.readDouble();
        this.name = in.readString();
        this.image_url = in.readString();
        this.product_id = in.readInt();
        this.num = in.readInt();
    }

    /**
     * The Parcelable framework uses this to rebuild instances, for example from Intent extras.
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<CashActivityProductsBean> CREATOR = new Creator<CashActivityProductsBean>() {
        @Override
        public CashActivityProductsBean createFromParcel(Parcel source) {
            return new CashActivityProductsBean(source);
        }

        @Override
        public CashActivityProductsBean[] newArray(int size) {
            return new CashActivityProductsBean[size];
        }
    };
}

/*
 * A filter entry with sort, name, is_hot and id that can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CofFilterBean implements Parcelable {
    private int sort;
    private String name;
    private int is_hot;
    private int id;

    /**
     * Sets only name and id; sort and is_hot stay 0.
     */
    public CofFilterBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public CofFilterBean() {
    }


    public int getSort() {
        return sort;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as sort, name, is_hot, id. The Parcel constructor reads them back in exactly
        // this order, so reordering either side shifts every later value.
        dest.writeInt(this.sort);
        dest.writeString(this.name);
        dest.writeInt(this.is_hot);
        dest.writeInt(this.id);
    }

    protected CofFilterBean(Parcel in) {
        this.sort = in.readInt();
        this.name = in.readString();
        this.is_hot = in.readInt();
        this.id = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CofFilterBean> CREATOR = new Creator<CofFilterBean>() {
        @Override
        public CofFilterBean createFromParcel(Parcel source) {
            return new CofFilterBean(source);
        }

        @Override
        public CofFilterBean[] newArray(int size) {
            return new CofFilterBean[size];
        }
    };
}

/*
 * A brand category made of only an id and a name, Parcelable so it can go into an Intent or
 * Bundle. writeToParcel writes the id then the name, and the Parcel constructor reads them back in
 * that order, so the two must change together.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandCategoryBean implements Parcelable {
    private int id;
    private String name;

    /**
     * Sets both fields directly; the no-argument constructor leaves id at 0 and name null.
     */
    public BrandCategoryBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public BrandCategoryBean() {
    }


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected BrandCategoryBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<BrandCategoryBean> CREATOR = new Creator<BrandCategoryBean>() {
        @Override
        public BrandCategoryBean createFromParcel(Parcel source) {
            return new BrandCategoryBean(source);
        }

        @Override
        public BrandCategoryBean[] newArray(int size) {
            return new BrandCategoryBean[size];
        }
    };
}

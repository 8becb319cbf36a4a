/*
 * Carries a brand's name, id, logo, background and intro, and implements Parcelable so an instance
 * can be flattened into an Android Parcel and rebuilt through CREATOR.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandInfo implements Parcelable {
    private String name;
    private int id;
    private String logo;
    private String background;
    private String intro;

    public BrandInfo() {
    }


    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getBackground() {
        return background;
    }

    public String getIntro() {
        return intro;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor below must read back
        // identically; adding or reordering a field on one side only shifts every later read.
        dest.writeString(this.name);
        dest.writeInt(this.id);
        dest.writeString(this.logo);
        dest.writeString(this.background);
        dest.writeString(this.intro);
    }

    protected BrandInfo(Parcel in) {
        this.name = in.readString();
        this.id = in.readInt();
        this.logo = in.readString();
        this.background = in.readString();
        this.intro = in.readString();
    }

    /**
     * The Android framework uses this to rebuild instances; createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<BrandInfo> CREATOR = new Creator<BrandInfo>() {
        @Override
        public BrandInfo createFromParcel(Parcel source) {
            return new BrandInfo(source);
        }

        @Override
        public BrandInfo[] newArray(int size) {
            return new BrandInfo[size];
        }
    };
}

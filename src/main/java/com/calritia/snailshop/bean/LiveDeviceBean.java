/*
 * Carries a device record (ids, name and two stream URL strings) and implements Parcelable, so it
 * can be placed in an Intent or Bundle. writeToParcel and the Parcel constructor must visit the
 * fields in the same order. Android uses CREATOR to rebuild the object.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveDeviceBean implements Parcelable {

    private int id;
    private int shop_id;
    private String name;
    private String zb_hls_url;
    private String zb_rtmp_url;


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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZb_hls_url() {
        return zb_hls_url;
    }

    public void setZb_hls_url(String zb_hls_url) {
        this.zb_hls_url = zb_hls_url;
    }

    public String getZb_rtmp_url() {
        return zb_rtmp_url;
    }

    public void setZb_rtmp_url(String zb_rtmp_url) {
        this.zb_rtmp_url = zb_rtmp_url;
    }

    @Override
    public int describeContents() {
        // 0 means none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, shop_id, name, zb_hls_url, zb_rtmp_url, and the Parcel constructor
        // reads them back in exactly this sequence. A new field must be added at the same spot in
        // both places.
        dest.writeInt(this.id);
        dest.writeInt(this.shop_id);
        dest.writeString(this.name);
        dest.writeString(this.zb_hls_url);
        dest.writeString(this.zb_rtmp_url);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public LiveDeviceBean() {
    }

    protected LiveDeviceBean(Parcel in) {
        this.id = in.readInt();
        this.shop_id = in.readInt();
        this.name = in.readString();
        this.zb_hls_url = in.readString();
        this.zb_rtmp_url = in.readString();
    }

    public static final Creator<LiveDeviceBean> CREATOR = new Creator<LiveDeviceBean>() {
        @Override
        public LiveDeviceBean createFromParcel(Parcel source) {
            return new LiveDeviceBean(source);
        }

        @Override
        public LiveDeviceBean[] newArray(int size) {
            return new LiveDeviceBean[size];
        }
    };
}

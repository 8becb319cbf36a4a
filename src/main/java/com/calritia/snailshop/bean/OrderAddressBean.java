/*
 * Models an order address as four strings: address, name, phone and zone. It is Parcelable, so it
 * can be passed between Android components. The write order in writeToParcel must match the read
 * order in the Parcel constructor, and CREATOR links the constructor to the platform.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderAddressBean implements Parcelable {
    private String address;
    private String name;
    private String phone;
    private String zone;

    /**
     * Empty constructor. With no setters here, its fields stay null.
     */
    public OrderAddressBean() {
    }


    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getZone() {
        return zone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes address, name, phone, zone. Reordering these without changing the reader would
        // swap fields, for example putting the phone into name.
        dest.writeString(this.address);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.zone);
    }

    /**
     * Reads in the same order writeToParcel uses. A null string written out comes back as null.
     */
    protected OrderAddressBean(Parcel in) {
        this.address = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.zone = in.readString();
    }

    /**
     * Used by the platform to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<OrderAddressBean> CREATOR = new Creator<OrderAddressBean>() {
        @Override
        public OrderAddressBean createFromParcel(Parcel source) {
            return new OrderAddressBean(source);
        }

        @Override
        public OrderAddressBean[] newArray(int size) {
            return new OrderAddressBean[size];
        }
    };
}

/*
 * Models order delivery info as three strings: exp_name, no and exp_code. It is Parcelable, so it
 * can be passed between Android components. writeToParcel and the Parcel constructor must keep the
 * same field order, and CREATOR ties them to the platform.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDistributionBean implements Parcelable {
    private String exp_name;
    private String no;
    private String exp_code;

    /**
     * Empty constructor. With no setters here, all three fields stay null.
     */
    public OrderDistributionBean() {
    }


    public String getExp_name() {
        return exp_name;
    }

    public String getNo() {
        return no;
    }

    public String getExp_code() {
        return exp_code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is exp_name, no, exp_code. The Parcel constructor relies on this exact sequence.
        dest.writeString(this.exp_name);
        dest.writeString(this.no);
        dest.writeString(this.exp_code);
    }

    /**
     * Mirrors the write order. Adding a field means adding it at the same position on both sides.
     */
    protected OrderDistributionBean(Parcel in) {
        this.exp_name = in.readString();
        this.no = in.readString();
        this.exp_code = in.readString();
    }

    /**
     * Used by the platform to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<OrderDistributionBean> CREATOR = new Creator<OrderDistributionBean>() {
        @Override
        public OrderDistributionBean createFromParcel(Parcel source) {
            return new OrderDistributionBean(source);
        }

        @Override
        public OrderDistributionBean[] newArray(int size) {
            return new OrderDistributionBean[size];
        }
    };
}

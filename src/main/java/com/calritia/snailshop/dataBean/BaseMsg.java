/*
 * Implements Parcelable with no state. writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so a parcelled copy is just a new empty instance.
 */
package com.calritia.snailshop.dataBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网络请求数据基本信息实体
 */

public class BaseMsg implements Parcelable {
    protected BaseMsg(Parcel in) {
    }

    public BaseMsg() {
    }

    public static final Creator<BaseMsg> CREATOR = new Creator<BaseMsg>() {
        @Override
        public BaseMsg createFromParcel(Parcel in) {
            return new BaseMsg(in);
        }

        @Override
        public BaseMsg[] newArray(int size) {
            return new BaseMsg[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 tells Android that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

/*
 * Holds a begin and end time as two Strings and lets the pair travel between Android components as
 * a Parcelable; no parsing or check that begin precedes end happens here.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TimesBean implements Parcelable {
    /**
     * begin_time : 0
     * end_time : 0
     */

    private String begin_time;
    private String end_time;

    public TimesBean(String begin_time, String end_time) {
        this.begin_time = begin_time;
        this.end_time = end_time;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public static final Creator<TimesBean> CREATOR = new Creator<TimesBean>() {
        @Override
        public TimesBean createFromParcel(Parcel source) {
            return new TimesBean(source);
        }

        @Override
        public TimesBean[] newArray(int size) {
            return new TimesBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(begin_time);
        dest.writeString(end_time);
    }

    public TimesBean() {
    }

    /**
     * Reads begin_time before end_time to match writeToParcel; changing either order alone would
     * swap the two values. Null strings survive the round trip.
     */
    protected TimesBean(Parcel in) {
        this.begin_time = in.readString();
        this.end_time = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

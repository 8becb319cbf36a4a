/*
 * Broadcast entry for a TV box that can be passed between Android components as a Parcelable. It
 * holds a logo, status, box id, id, content text and a list of TimesBean begin and end pairs.
 * writeToParcel and the Parcel constructor share one field order, and CREATOR rebuilds instances.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TvBoxBroadcastBean implements Parcelable {
    private String logo;
    private int status;
    private List<TimesBean> times;
    private int box_id;
    private int id;
    private String content;

    public String getLogo() {
        return logo;
    }

    public int getStatus() {
        return status;
    }

    public List<TimesBean> getTimes() {
        return times;
    }

    public int getBox_id() {
        return box_id;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public TvBoxBroadcastBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the reads in the Parcel constructor.
        dest.writeString(this.logo);
        dest.writeInt(this.status);
        // writeList writes each TimesBean as a Serializable, which is why TimesBean implements
        // Serializable; an unsupported element type would make writing throw.
        dest.writeList(this.times);
        dest.writeInt(this.box_id);
        dest.writeInt(this.id);
        dest.writeString(this.content);
    }

    protected TvBoxBroadcastBean(Parcel in) {
        this.logo = in.readString();
        this.status = in.readInt();
        // A fresh list is created before readList fills it, so the field is never null after
        // unparcelling, even if times was null when it was written.
        this.times = new ArrayList<>();
        // Passes TimesBean's class loader so that the items can be resolved when they are read.
        in.readList(this.times, TimesBean.class.getClassLoader());
        this.box_id = in.readInt();
        this.id = in.readInt();
        this.content = in.readString();
    }

    public static final Creator<TvBoxBroadcastBean> CREATOR = new Creator<TvBoxBroadcastBean>() {
        @Override
        public TvBoxBroadcastBean createFromParcel(Parcel source) {
            return new TvBoxBroadcastBean(source);
        }

        @Override
        public TvBoxBroadcastBean[] newArray(int size) {
            return new TvBoxBroadcastBean[size];
        }
    };

    /**
     * Begin and end times are strings with setters, so they can be edited after being read.
     */
    public static class TimesBean implements Serializable {
        private String begin_time;
        private String end_time;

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
    }
}

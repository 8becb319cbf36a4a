/*
 * Carries three strings, desc, mark and video, and implements Parcelable so instances can be
 * written to and rebuilt from an Android Parcel; the fields have getters only.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GuideBean implements Parcelable {
    private String desc;
    private String mark;
    private String video;

    public String getDesc() {
        return desc;
    }

    public String getMark() {
        return mark;
    }

    public String getVideo() {
        return video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes desc, mark and video in that order; swapping two writes without swapping the matching
     * reads would put mark's text into desc.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.desc);
        dest.writeString(this.mark);
        dest.writeString(this.video);
    }

    public GuideBean() {
    }

    protected GuideBean(Parcel in) {
        this.desc = in.readString();
        this.mark = in.readString();
        this.video = in.readString();
    }

    /**
     * Static CREATOR that the framework uses to rebuild a GuideBean from a parcel; newArray(n)
     * gives n null slots.
     */
    public static final Creator<GuideBean> CREATOR = new Creator<GuideBean>() {
        @Override
        public GuideBean createFromParcel(Parcel source) {
            return new GuideBean(source);
        }

        @Override
        public GuideBean[] newArray(int size) {
            return new GuideBean[size];
        }
    };
}

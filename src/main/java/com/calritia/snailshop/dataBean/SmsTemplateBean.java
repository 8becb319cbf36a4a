/*
 * Moves an SMS category, its name and integer id, between screens by writing both into a Parcel
 * and rebuilding it through CREATOR.
 */
package com.calritia.snailshop.dataBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An SMS category. Parcelable, as SmsTemplateContentActivity reads it with getParcelableExtra.
 */
public class SmsTemplateBean implements Parcelable {
    private String name;
    private int id;

    /**
     * Used to build an instance by hand; id has no setter, so it stays 0 unless the object is
     * rebuilt from a parcel.
     */
    public SmsTemplateBean() {
    }

    /**
     * Reads name then id, the same order writeToParcel writes them.
     */
    protected SmsTemplateBean(Parcel in) {
        name = in.readString();
        id = in.readInt();
    }

    public static final Creator<SmsTemplateBean> CREATOR = new Creator<SmsTemplateBean>() {
        @Override
        public SmsTemplateBean createFromParcel(Parcel in) {
            return new SmsTemplateBean(in);
        }

        @Override
        public SmsTemplateBean[] newArray(int size) {
            return new SmsTemplateBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(id);
    }
}

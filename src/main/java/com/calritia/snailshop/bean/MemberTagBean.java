/*
 * Models a member tag with an id, a name and a checked flag. Implementing Parcelable lets it pass
 * between Android components. writeToParcel and the Parcel constructor must handle fields in the
 * same order, and CREATOR links the constructor to the platform.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberTagBean implements Parcelable {
    private int tag_id;
    private String name;
    private boolean checked;

    /**
     * An empty constructor lets an instance be built and then filled through its setters.
     */
    public MemberTagBean() {
    }


    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes an int, then a string, then a byte. Any new field must be added at the same
        // position here and in the Parcel constructor.
        dest.writeInt(this.tag_id);
        dest.writeString(this.name);
        // checked becomes one byte, 1 for true and 0 for false. Reading maps any nonzero byte back
        // to true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    protected MemberTagBean(Parcel in) {
        this.tag_id = in.readInt();
        this.name = in.readString();
        this.checked = in.readByte() != 0;
    }

    /**
     * Used by the platform to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<MemberTagBean> CREATOR = new Creator<MemberTagBean>() {
        @Override
        public MemberTagBean createFromParcel(Parcel source) {
            return new MemberTagBean(source);
        }

        @Override
        public MemberTagBean[] newArray(int size) {
            return new MemberTagBean[size];
        }
    };
}

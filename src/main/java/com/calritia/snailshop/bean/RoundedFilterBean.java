/*
 * Models a filter group: a title with a list of options that each hold a name, a value and a
 * selected flag, and can be placed in an Android Parcel. Lombok generates the getters, setters and
 * no-argument constructors. The two-argument constructor copies the group title into every option.
 * The Parcel paths write and read the fields in matching order.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class RoundedFilterBean implements Parcelable {
    private String title;
    private List<RoundedFilterSub> subs;

    /**
     * Sets title and subs before calling setSubTitle, because the copy step reads both fields.
     */
    public RoundedFilterBean(String title, List<RoundedFilterSub> subs) {
        this.title = title;
        this.subs = subs;
        setSubTitle();
    }

    private void setSubTitle() {
        // Does nothing when the title is null or empty or the subs list is null or empty. For
        // example, with the title "Size" and two options, both options get the title "Size".
        if (!TextUtils.isEmpty(title) && null != subs && subs.size() > 0) {
            for (RoundedFilterSub sub : subs)
                sub.setTitle(title);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.subs);
    }

    /**
     * Does not call setSubTitle; each option keeps whatever title it carried in the parcel.
     */
    protected RoundedFilterBean(Parcel in) {
        this.title = in.readString();
        this.subs = in.createTypedArrayList(RoundedFilterSub.CREATOR);
    }

    public static final Creator<RoundedFilterBean> CREATOR = new Creator<RoundedFilterBean>() {
        @Override
        public RoundedFilterBean createFromParcel(Parcel source) {
            return new RoundedFilterBean(source);
        }

        @Override
        public RoundedFilterBean[] newArray(int size) {
            return new RoundedFilterBean[size];
        }
    };

    @Getter
    @Setter
    @NoArgsConstructor
    public static class RoundedFilterSub implements Parcelable {
        private String title;
        private String name;
        private String value;
        /**
         * For a boolean named isSelected, Lombok generates isSelected() and setSelected(), not
         * getIsSelected.
         */
        private boolean isSelected;

        /**
         * The first argument is stored in name, not title; title stays null until a parent group's
         * constructor copies its own title in.
         */
        public RoundedFilterSub(String title, String value) {
            this.name = title;
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.name);
            dest.writeString(this.value);
            // The boolean is written as byte 1 or 0; the reader treats any non-zero byte as true.
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }

        protected RoundedFilterSub(Parcel in) {
            // The read order must match writeToParcel exactly: title, name, value, then the
            // selected byte.
            this.title = in.readString();
            this.name = in.readString();
            this.value = in.readString();
            this.isSelected = in.readByte() != 0;
        }

        public static final Creator<RoundedFilterSub> CREATOR = new Creator<RoundedFilterSub>() {
            @Override
            public RoundedFilterSub createFromParcel(Parcel source) {
                return new RoundedFilterSub(source);
            }

            @Override
            public RoundedFilterSub[] newArray(int size) {
                return new RoundedFilterSub[size];
            }
        };
    }
}

package com.calritia.snailshop.dataBean;

import android.os.Parcel;
import android.os.Parcelable;
import com.contrarywind.interfaces.IPickerViewData;

/**
 * Category that works as a picker entry labeled by its name and can be passed as a Parcelable with
 * one String.
 */
public class CategoryBean implements IPickerViewData, Parcelable {
    private String name;

    public CategoryBean(String name) {
        this.name = name;
    }

    public CategoryBean() {
    }


    @Override
    public String getPickerViewText() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single String written here is the single String read back in the Parcel constructor.
        dest.writeString(this.name);
    }

    protected CategoryBean(Parcel in) {
        this.name = in.readString();
    }

    public static final Creator<CategoryBean> CREATOR = new Creator<CategoryBean>() {
        @Override
        public CategoryBean createFromParcel(Parcel source) {
            return new CategoryBean(source);
        }

        @Override
        public CategoryBean[] newArray(int size) {
            return new CategoryBean[size];
        }
    };
}

package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TierDiscountEntity implements Parcelable {
    private String discount;
    private String tier;
    private String sort;

    public TierDiscountEntity() {
    }


    public String getDiscount() {
        return discount;
    }

    public String getTier() {
        return tier;
    }

    public String getSort() {
        return sort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.discount);
        dest.writeString(this.tier);
        dest.writeString(this.sort);
    }

    protected TierDiscountEntity(Parcel in) {
        this.discount = in.readString();
        this.tier = in.readString();
        this.sort = in.readString();
    }

    public static final Creator<TierDiscountEntity> CREATOR = new Creator<TierDiscountEntity>() {
        @Override
        public TierDiscountEntity createFromParcel(Parcel source) {
            return new TierDiscountEntity(source);
        }

        @Override
        public TierDiscountEntity[] newArray(int size) {
            return new TierDiscountEntity[size];
        }
    };
}

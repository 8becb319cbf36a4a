/*
 * Discount tier that can be passed between Android components as a Parcelable. It holds a discount
 * rate as a double, a tier and a sort order. writeToParcel writes discount, tier and sort, and the
 * Parcel constructor reads them back in that same order.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TierDiscountEntity implements Parcelable {
    private double discount;
    private int tier;
    private int sort;

    /**
     * Used to build tiers in code and then fill them through setters, since the other constructor
     * needs a Parcel.
     */
    public TierDiscountEntity() {
    }


    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getTier() {
        return tier;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is one double followed by two ints; reading an int first would take its bytes
        // from the double.
        dest.writeDouble(this.discount);
        dest.writeInt(this.tier);
        dest.writeInt(this.sort);
    }

    protected TierDiscountEntity(Parcel in) {
        this.discount = in.readDouble();
        this.tier = in.readInt();
        this.sort = in.readInt();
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

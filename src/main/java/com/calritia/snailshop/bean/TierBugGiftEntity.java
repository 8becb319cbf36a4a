/*
 * Bundles a tier number, a sort value, a count and two product lists so the group can pass between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order, or values land in the wrong fields.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TierBugGiftEntity implements Parcelable {
    private List<MarketingBean.ListBean.ActivityProductsBean> buy_gift_products;
    private int num;
    private int sort;
    private int tier;
    private ArrayList<ProductBean> buy_gift_products_create;

    public TierBugGiftEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: list, num, sort, tier, list. A list written
     * as null comes back null, since writeTypedList marks it with -1.
     */
    protected TierBugGiftEntity(Parcel in) {
        // Each typed list is rebuilt through its element type's CREATOR, so both element classes
        // have to be Parcelable.
        buy_gift_products = in.createTypedArrayList(MarketingBean.ListBean.ActivityProductsBean.CREATOR);
        num = in.readInt();
        sort = in.readInt();
        tier = in.readInt();
        buy_gift_products_create = in.createTypedArrayList(ProductBean.CREATOR);
    }

    public static final Creator<TierBugGiftEntity> CREATOR = new Creator<TierBugGiftEntity>() {
        @Override
        public TierBugGiftEntity createFromParcel(Parcel in) {
            return new TierBugGiftEntity(in);
        }

        @Override
        public TierBugGiftEntity[] newArray(int size) {
            return new TierBugGiftEntity[size];
        }
    };

    public List<MarketingBean.ListBean.ActivityProductsBean> getBuy_gift_products() {
        return buy_gift_products;
    }

    public void setBuy_gift_products(List<MarketingBean.ListBean.ActivityProductsBean> buy_gift_products) {
        this.buy_gift_products = buy_gift_products;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getTier() {
        return tier;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    public ArrayList<ProductBean> getBuy_gift_products_create() {
        return buy_gift_products_create;
    }

    public void setBuy_gift_products_create(ArrayList<ProductBean> buy_gift_products_create) {
        this.buy_gift_products_create = buy_gift_products_create;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(buy_gift_products);
        dest.writeInt(num);
        dest.writeInt(sort);
        dest.writeInt(tier);
        dest.writeTypedList(buy_gift_products_create);
    }
}

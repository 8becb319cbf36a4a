/*
 * Carries one promotional activity attached to a product: its price, discount, condition value,
 * image and two optional tier lists. It is Parcelable, so it can be passed between Android
 * components in a Bundle or Intent. writeToParcel and the Parcel constructor are a pair that must
 * read back exactly the fields written, in the same order and with the same types. CREATOR
 * rebuilds instances through that constructor.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 活动
 */
public class ActivityInfoBean implements Parcelable {

    /**
     * 活动名称
     */
    private String name;
    /**
     * 活动类型
     */
    private int kind;
    /**
     * 价格
     */
    private double price;
    /**
     * 折扣
     */
    private double discount;
    /**
     * 优惠条件
     */
    private double condition_value;
    /**
     * 图片
     */
    private String image;
    /**
     * 产品对应的活动id
     */
    private int activity_id;
    /**
     * Tier entries must themselves be Parcelable with a CREATOR, because the list is written with
     * writeTypedList and read back with TierDiscountEntity.CREATOR.
     */
    private List<TierDiscountEntity> tier_list;
    /**
     * 买赠类型
     */
    private int buy_gift_type;
    /**
     * 阶梯买赠列表
     */
    private List<TierBugGiftEntity> tier_buy_gift_list;

    public int getBuy_gift_type() {
        return buy_gift_type;
    }

    public void setBuy_gift_type(int buy_gift_type) {
        this.buy_gift_type = buy_gift_type;
    }

    public List<TierBugGiftEntity> getTier_buy_gift_list() {
        return tier_buy_gift_list;
    }

    public void setTier_buy_gift_list(List<TierBugGiftEntity> tier_buy_gift_list) {
        this.tier_buy_gift_list = tier_buy_gift_list;
    }

    public List<TierDiscountEntity> getTier_list() {
        return tier_list;
    }

    public void setTier_list(List<TierDiscountEntity> tier_list) {
        this.tier_list = tier_list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getCondition_value() {

        return condition_value;
    }

    public void setCondition_value(double condition_value) {
        this.condition_value = condition_value;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public ActivityInfoBean() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is name, kind, price, discount, condition_value, image, activity_id,
        // tier_list, buy_gift_type, tier_buy_gift_list. A new field must be added at the same
        // position here and in the Parcel constructor, or every later read picks up the wrong
        // bytes.
        dest.writeString(this.name);
        dest.writeInt(this.kind);
        dest.writeDouble(this.price);
        dest.writeDouble(this.discount);
        dest.writeDouble(this.condition_value);
        dest.writeString(this.image);
        dest.writeInt(this.activity_id);
        // A null list is written as a length of -1 and comes back as null from
        // createTypedArrayList, so null and empty lists stay distinct across the parcel.
        dest.writeTypedList(this.tier_list);
        dest.writeInt(this.buy_gift_type);
        dest.writeTypedList(this.tier_buy_gift_list);
    }

    protected ActivityInfoBean(Parcel in) {
        this.name = in.readString();
        this.kind = in.readInt();
        this.price = in.readDouble();
        this.discount = in.readDouble();
        this.condition_value = in.readDouble();
        this.image = in.readString();
        this.activity_id = in.readInt();
        this.tier_list = in.createTypedArrayList(TierDiscountEntity.CREATOR);
        this.buy_gift_type = in.readInt();
        this.tier_buy_gift_list = in.createTypedArrayList(TierBugGiftEntity.CREATOR);
    }

    public static final Creator<ActivityInfoBean> CREATOR = new Creator<ActivityInfoBean>() {
        @Override
        public ActivityInfoBean createFromParcel(Parcel source) {
            return new ActivityInfoBean(source);
        }

        @Override
        public ActivityInfoBean[] newArray(int size) {
            return new ActivityInfoBean[size];
        }
    };
}

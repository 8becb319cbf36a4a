/*
 * Holds one member coupon record as plain fields with getters and setters, and lets it travel
 * between Android components as a Parcelable. writeToParcel flattens the fields into a Parcel in a
 * fixed order. The protected Parcel constructor, reached through CREATOR.createFromParcel, reads
 * them back in that same order. The nested MemberBean goes in as its own Parcelable between
 * used_time and discount_type. The public no-arg constructor builds an empty instance that the
 * setters then fill.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberCouponBean implements Parcelable {
    private int action_time;
    private int activity_id;
    private String activity_name;
    /**
     * condition_value and discount_value are doubles and go through writeDouble and readDouble,
     * unlike the int fields around them.
     */
    private double condition_value;
    private int created;
    private double discount_value;
    private int expire_time;
    private int is_all_product;
    private int is_off;
    private int is_used;
    private int log_id;
    private int member_id;
    private int out_id;
    private int platform;
    private int shop_id;
    private int status;
    private int store_id;
    private int updated;
    private int use_platform;
    private int used_time;
    private MemberBean member;
    private int discount_type;
    private int countNum;

    /**
     * Rebuilds the object by reading values in exactly the sequence writeToParcel wrote them. A
     * Parcel stores no field names, so reordering a line, adding a field on one side only, or
     * swapping readInt for readDouble shifts every later read. For example, reading
     * condition_value with readInt would take 4 of its 8 bytes, and created through countNum would
     * then all come out wrong.
     */
    protected MemberCouponBean(Parcel in) {
        action_time = in.readInt();
        activity_id = in.readInt();
        activity_name = in.readString();
        condition_value = in.readDouble();
        created = in.readInt();
        discount_value = in.readDouble();
        expire_time = in.readInt();
        is_all_product = in.readInt();
        is_off = in.readInt();
        is_used = in.readInt();
        log_id = in.readInt();
        member_id = in.readInt();
        out_id = in.readInt();
        platform = in.readInt();
        shop_id = in.readInt();
        status = in.readInt();
        store_id = in.readInt();
        updated = in.readInt();
        use_platform = in.readInt();
        used_time = in.readInt();
        // The class loader of MemberBean lets the Parcel instantiate the nested object; a null
        // member written by writeParcelable reads back as null.
        member = in.readParcelable(MemberBean.class.getClassLoader());
        // These two values sit after member both here and in writeToParcel, so any new field must
        // be added at the same position on both sides.
        discount_type = in.readInt();
        countNum = in.readInt();
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. The flags value is passed
     * unchanged to the nested member so it writes itself with the same options.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action_time);
        dest.writeInt(activity_id);
        dest.writeString(activity_name);
        dest.writeDouble(condition_value);
        dest.writeInt(created);
        dest.writeDouble(discount_value);
        dest.writeInt(expire_time);
        dest.writeInt(is_all_product);
        dest.writeInt(is_off);
        dest.writeInt(is_used);
        dest.writeInt(log_id);
        dest.writeInt(member_id);
        dest.writeInt(out_id);
        dest.writeInt(platform);
        dest.writeInt(shop_id);
        dest.writeInt(status);
        dest.writeInt(store_id);
        dest.writeInt(updated);
        dest.writeInt(use_platform);
        dest.writeInt(used_time);
        dest.writeParcelable(member, flags);
        dest.writeInt(discount_type);
        dest.writeInt(countNum);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(int discount_type) {
        this.discount_type = discount_type;
    }

    public int getAction_time() {
        return action_time;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public double getCondition_value() {
        return condition_value;
    }

    public void setCondition_value(double condition_value) {
        this.condition_value = condition_value;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public double getDiscount_value() {
        return discount_value;
    }

    public void setDiscount_value(double discount_value) {
        this.discount_value = discount_value;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public int getIs_all_product() {
        return is_all_product;
    }

    public void setIs_all_product(int is_all_product) {
        this.is_all_product = is_all_product;
    }

    public int getIs_off() {
        return is_off;
    }

    public void setIs_off(int is_off) {
        this.is_off = is_off;
    }

    public int getIs_used() {
        return is_used;
    }

    public void setIs_used(int is_used) {
        this.is_used = is_used;
    }

    public int getLog_id() {
        return log_id;
    }

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getOut_id() {
        return out_id;
    }

    public void setOut_id(int out_id) {
        this.out_id = out_id;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public int getUse_platform() {
        return use_platform;
    }

    public void setUse_platform(int use_platform) {
        this.use_platform = use_platform;
    }

    public int getUsed_time() {
        return used_time;
    }

    public void setUsed_time(int used_time) {
        this.used_time = used_time;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances.
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array of the requested size whose slots are all null.
     */
    public static final Creator<MemberCouponBean> CREATOR = new Creator<MemberCouponBean>() {
        @Override
        public MemberCouponBean createFromParcel(Parcel in) {
            return new MemberCouponBean(in);
        }

        @Override
        public MemberCouponBean[] newArray(int size) {
            return new MemberCouponBean[size];
        }
    };

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    /**
     * Leaves every number at 0, and activity_name and member at null, until the setters run.
     */
    public MemberCouponBean() {
    }
}

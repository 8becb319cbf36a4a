/*
 * Holds one membership card level as a plain mutable object: shop and branch ids, prices and
 * discount rates, point settings, expiry and upgrade settings, timestamps and a local selection
 * flag. Each field has its own getter and setter with no checks or conversions. writeToParcel and
 * the Parcel constructor copy every field in one fixed order, and CREATOR lets Android rebuild
 * instances from a Parcel. A Parcel stores no field names, so the write sequence and the read
 * sequence must keep the same order and the same types.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Nothing here derives or validates values. Any rule linking the price, discount and expiry fields
 * must be enforced by the code that fills or reads this object.
 */
public class VipCardBean implements Parcelable {
    /**
     * Set by the two-argument constructor and read back by the Parcel constructor. The no-argument
     * constructor leaves it at 0.
     */
    private int level_id;     //标识
    private int shop_id;      //店铺id
    private int store_id;     //分店id
    private String store_name;
    private String name;      //会员卡名称
    private double price;     //会员卡价格
    private double discount;  //商品折扣
    private double discount_for_service;
    private double discount_for_combination;
    /**
     * Several yes/no style settings below, such as enable_plus, is_use_point, is_forever and
     * is_expire, are ints rather than booleans. They are parcelled with writeInt and readInt, so
     * any int value survives the round trip unchanged.
     */
    private double give_price;
    private int give_type;
    private int give_shopping_card_id;
    private String shopping_card_name;
    private double min_price;
    private double min_open_price;
    private int enable_plus;
    private int background;
    // 折扣类型
    private int discount_type;
    /**
     * Money and rate fields in this class are doubles and are parcelled with writeDouble and
     * readDouble. A value such as 0.1 comes back bit-for-bit equal, but sums of these values carry
     * the usual floating-point rounding.
     */
    private double money_for_card;
    //积分
    private int is_use_point;
    private double point_scale;
    //有效期类型
    private int exp_time_type;
    /**
     * The day counts and times below are longs, so they are parcelled with writeLong. Writing one
     * with writeInt, or reading it with readInt, would move every later read onto the wrong bytes.
     */
    private long exp_time_days;
    private long exp_time;
    private int upgrade_is_open;
    private int is_open_no_card;
    private double upgrade_condition;
    private int upgrade_sort;
    //是否永久有效
    private int is_forever;
    private long expire_time;
    private int is_expire;
    private int near_upgrade_number;
    private int current_level;
    private int upgrade_type;
    private double is_mall_vip_discount;   //等级对应的积分商城折扣
    //创建时间戳
    private long created;
    //更新时间戳
    private long updated;

    //用于直接单选  记录局部选中状态
    private boolean isChoose;

    private int upgrade_exp_time_type;
    //有效期天数
    private long upgrade_exp_time_days;
    //有效截至日期，时间戳
    private long upgrade_exp_time;

    /**
     * Sets only the id and the name. Every other field keeps its Java default: 0 for numbers, null
     * for the two other strings, and false for isChoose.
     */
    public VipCardBean(int level_id, String name) {
        this.level_id = level_id;
        this.name = name;
    }

    public double getMin_open_price() {
        return min_open_price;
    }

    public void setMin_open_price(double min_open_price) {
        this.min_open_price = min_open_price;
    }

    public int getGive_type() {
        return give_type;
    }

    public void setGive_type(int give_type) {
        this.give_type = give_type;
    }

    public int getGive_shopping_card_id() {
        return give_shopping_card_id;
    }

    public void setGive_shopping_card_id(int give_shopping_card_id) {
        this.give_shopping_card_id = give_shopping_card_id;
    }

    public String getShopping_card_name() {
        return shopping_card_name;
    }

    public void setShopping_card_name(String shopping_card_name) {
        this.shopping_card_name = shopping_card_name;
    }

    public int getUpgrade_exp_time_type() {
        return upgrade_exp_time_type;
    }

    public void setUpgrade_exp_time_type(int upgrade_exp_time_type) {
        this.upgrade_exp_time_type = upgrade_exp_time_type;
    }

    public long getUpgrade_exp_time_days() {
        return upgrade_exp_time_days;
    }

    public void setUpgrade_exp_time_days(long upgrade_exp_time_days) {
        this.upgrade_exp_time_days = upgrade_exp_time_days;
    }

    public long getUpgrade_exp_time() {
        return upgrade_exp_time;
    }

    public void setUpgrade_exp_time(long upgrade_exp_time) {
        this.upgrade_exp_time = upgrade_exp_time;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * The setter is named setChoose and the getter isChoose. Both act on the same isChoose field.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public int getLevel_id() {
        return level_id;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public double getDiscount_for_service() {
        return discount_for_service;
    }

    public void setDiscount_for_service(double discount_for_service) {
        this.discount_for_service = discount_for_service;
    }

    public double getDiscount_for_combination() {
        return discount_for_combination;
    }

    public void setDiscount_for_combination(double discount_for_combination) {
        this.discount_for_combination = discount_for_combination;
    }

    public double getGive_price() {
        return give_price;
    }

    public void setGive_price(double give_price) {
        this.give_price = give_price;
    }

    public double getMin_price() {
        return min_price;
    }

    public void setMin_price(double min_price) {
        this.min_price = min_price;
    }

    public int getEnable_plus() {
        return enable_plus;
    }

    public void setEnable_plus(int enable_plus) {
        this.enable_plus = enable_plus;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public int getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(int discount_type) {
        this.discount_type = discount_type;
    }

    public double getMoney_for_card() {
        return money_for_card;
    }

    public void setMoney_for_card(double money_for_card) {
        this.money_for_card = money_for_card;
    }

    public int getIs_use_point() {
        return is_use_point;
    }

    public void setIs_use_point(int is_use_point) {
        this.is_use_point = is_use_point;
    }

    public double getPoint_scale() {
        return point_scale;
    }

    public void setPoint_scale(double point_scale) {
        this.point_scale = point_scale;
    }

    public int getExp_time_type() {
        return exp_time_type;
    }

    public void setExp_time_type(int exp_time_type) {
        this.exp_time_type = exp_time_type;
    }

    public long getExp_time_days() {
        return exp_time_days;
    }

    public void setExp_time_days(long exp_time_days) {
        this.exp_time_days = exp_time_days;
    }

    public long getExp_time() {
        return exp_time;
    }

    public void setExp_time(long exp_time) {
        this.exp_time = exp_time;
    }

    public int getUpgrade_is_open() {
        return upgrade_is_open;
    }

    public void setUpgrade_is_open(int upgrade_is_open) {
        this.upgrade_is_open = upgrade_is_open;
    }

    public int getIs_open_no_card() {
        return is_open_no_card;
    }

    public void setIs_open_no_card(int is_open_no_card) {
        this.is_open_no_card = is_open_no_card;
    }

    public double getUpgrade_condition() {
        return upgrade_condition;
    }

    public void setUpgrade_condition(double upgrade_condition) {
        this.upgrade_condition = upgrade_condition;
    }

    public int getUpgrade_sort() {
        return upgrade_sort;
    }

    public void setUpgrade_sort(int upgrade_sort) {
        this.upgrade_sort = upgrade_sort;
    }

    public int getIs_forever() {
        return is_forever;
    }

    public void setIs_forever(int is_forever) {
        this.is_forever = is_forever;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public int getIs_expire() {
        return is_expire;
    }

    public void setIs_expire(int is_expire) {
        this.is_expire = is_expire;
    }

    public int getNear_upgrade_number() {
        return near_upgrade_number;
    }

    public void setNear_upgrade_number(int near_upgrade_number) {
        this.near_upgrade_number = near_upgrade_number;
    }

    public int getCurrent_level() {
        return current_level;
    }

    public void setCurrent_level(int current_level) {
        this.current_level = current_level;
    }

    /**
     * These accessors use camel case, unlike the rest of the class, but they act on the
     * upgrade_type field. Callers must use getUpgradeType and setUpgradeType.
     */
    public int getUpgradeType() {
        return upgrade_type;
    }

    public void setUpgradeType(int upgrade_type) {
        this.upgrade_type = upgrade_type;
    }

    public double getIs_mall_vip_discount() {
        return is_mall_vip_discount;
    }

    public void setIs_mall_vip_discount(double is_mall_vip_discount) {
        this.is_mall_vip_discount = is_mall_vip_discount;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    /**
     * Leaves every field at its default, so string getters return null until set. It is the
     * constructor used when fields are filled one by one through the setters.
     */
    public VipCardBean() {
    }

    /**
     * Writes the fields in declaration order, except that the selection flag comes after updated
     * and is followed by the three upgrade expiry fields. A new field must be appended here and
     * read at the same place in the Parcel constructor. For example, inserting one writeInt before
     * store_name without a matching read would make readString consume those int bytes, and every
     * read after it would be shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.level_id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.store_id);
        // Android's writeString accepts null, and readString returns null for it. That keeps
        // store_name, name and shopping_card_name null across the round trip instead of failing.
        dest.writeString(this.store_name);
        dest.writeString(this.name);
        dest.writeDouble(this.price);
        dest.writeDouble(this.discount);
        dest.writeDouble(this.discount_for_service);
        dest.writeDouble(this.discount_for_combination);
        dest.writeDouble(this.give_price);
        dest.writeInt(this.give_type);
        dest.writeInt(this.give_shopping_card_id);
        dest.writeString(this.shopping_card_name);
        dest.writeDouble(this.min_price);
        dest.writeDouble(this.min_open_price);
        dest.writeInt(this.enable_plus);
        dest.writeInt(this.background);
        dest.writeInt(this.discount_type);
        dest.writeDouble(this.money_for_card);
        dest.writeInt(this.is_use_point);
        dest.writeDouble(this.point_scale);
        dest.writeInt(this.exp_time_type);
        dest.writeLong(this.exp_time_days);
        dest.writeLong(this.exp_time);
        dest.writeInt(this.upgrade_is_open);
        dest.writeInt(this.is_open_no_card);
        dest.writeDouble(this.upgrade_condition);
        dest.writeInt(this.upgrade_sort);
        dest.writeInt(this.is_forever);
        dest.writeLong(this.expire_time);
        dest.writeInt(this.is_expire);
        dest.writeInt(this.near_upgrade_number);
        dest.writeInt(this.current_level);
        dest.writeInt(this.upgrade_type);
        dest.writeDouble(this.is_mall_vip_discount);
        dest.writeLong(this.created);
        dest.writeLong(this.updated);
        // Parcel has no boolean writer used here, so the flag is stored as a byte: true as 1 and
        // false as 0.
        dest.writeByte(this.isChoose ? (byte) 1 : (byte) 0);
        dest.writeInt(this.upgrade_exp_time_type);
        dest.writeLong(this.upgrade_exp_time_days);
        dest.writeLong(this.upgrade_exp_time);
    }

    /**
     * Mirrors writeToParcel step for step and consumes exactly the same sequence of ints, strings,
     * doubles, longs and the byte. It is only reached through CREATOR when Android unparcels the
     * object.
     */
    protected VipCardBean(Parcel in) {
        this.level_id = in.readInt();
        this.shop_id = in.readInt();
        this.store_id = in.readInt();
        this.store_name = in.readString();
        this.name = in.readString();
        this.price = in.readDouble();
        this.discount = in.readDouble();
        this.discount_for_service = in.readDouble();
        this.discount_for_combination = in.readDouble();
        this.give_price = in.readDouble();
        this.give_type = in.readInt();
        this.give_shopping_card_id = in.readInt();
        this.shopping_card_name = in.readString();
        this.min_price = in.readDouble();
        this.min_open_price = in.readDouble();
        this.enable_plus = in.readInt();
        this.background = in.readInt();
        this.discount_type = in.readInt();
        this.money_for_card = in.readDouble();
        this.is_use_point = in.readInt();
        this.point_scale = in.readDouble();
        this.exp_time_type = in.readInt();
        this.exp_time_days = in.readLong();
        this.exp_time = in.readLong();
        this.upgrade_is_open = in.readInt();
        this.is_open_no_card = in.readInt();
        this.upgrade_condition = in.readDouble();
        this.upgrade_sort = in.readInt();
        this.is_forever = in.readInt();
        this.expire_time = in.readLong();
        this.is_expire = in.readInt();
        this.near_upgrade_number = in.readInt();
        this.current_level = in.readInt();
        this.upgrade_type = in.readInt();
        this.is_mall_vip_discount = in.readDouble();
        this.created = in.readLong();
        this.updated = in.readLong();
        // Any nonzero byte reads back as true. A written 1 therefore gives true again, and a
        // written 0 gives false.
        this.isChoose = in.readByte() != 0;
        this.upgrade_exp_time_type = in.readInt();
        this.upgrade_exp_time_days = in.readLong();
        this.upgrade_exp_time = in.readLong();
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special Parcel content.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild objects from a Parcel, so its
     * name and modifiers must stay as they are.
     */
    public static final Creator<VipCardBean> CREATOR = new Creator<VipCardBean>() {
        @Override
        public VipCardBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which restores every field in write order.
            return new VipCardBean(source);
        }

        @Override
        public VipCardBean[] newArray(int size) {
            return new VipCardBean[size];
        }
    };
}

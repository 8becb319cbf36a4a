/*
 * Holds one member record as mutable fields exposed only through getters and setters, and
 * implements Parcelable so the whole record can be passed between Android components.
 * writeToParcel flattens all 39 fields in declaration order, the protected Parcel constructor
 * reads them back in that same order, and CREATOR is the entry point Android uses to call that
 * constructor. No method computes, checks or links fields, so balances, counters and flags hold
 * whatever was last set.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberBean implements Parcelable {

    /**
     * The ids are plain ints that default to 0; nothing here distinguishes an unset id from a real
     * id of 0.
     */
    private int member_id;
    private int shop_id;
    private int store_id;
    /**
     * Every String field defaults to null and may stay null; Parcel writeString/readString carry
     * null through unchanged, so getters can still return null after a round trip.
     */
    private String store_name;
    private int shop_level_id;
    private String name;
    private String avatar;
    private String phone;
    /**
     * sex, is_del, is_mini_login, is_use_psw, is_spending_msg and source are raw ints; no code
     * here maps their values to meanings or restricts their range.
     */
    private int sex;
    /**
     * birthday and birth_year_day are stored as raw ints with no conversion or validation in this
     * class.
     */
    private int birthday;
    private int birth_year_day;
    private String mark;
    private String addr;
    private String qq;
    private String weixin;
    private String email;
    /**
     * Doubles default to 0.0 and are parcelled with writeDouble/readDouble, so the exact stored
     * value, fractional part included, survives the round trip.
     */
    private double balance;
    private double integral;
    private double spending;
    private String career;
    private String skin;
    private String like;
    private String health;
    /**
     * created, updated, last_order_time and last_spend_time are ints parcelled with writeInt;
     * changing any of them to long would need readLong and writeLong at the same spot in both
     * Parcel methods.
     */
    private int created;
    private String card_number;
    private int updated;
    private int last_order_time;
    private int last_spend_time;
    private int is_del;
    private int source;
    private int is_mini_login;
    private int is_use_psw;
    private int is_spending_msg;
    private String password;
    /**
     * Counters stored as set; none is derived from another field, so for example coupon_num does
     * not change when anything else is updated.
     */
    private int once_card_num;
    private int sum_arrear;
    private int coupon_num;
    private int carts_num;
    private double spend_money;





    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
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

    public int getShop_level_id() {
        return shop_level_id;
    }

    public void setShop_level_id(int shop_level_id) {
        this.shop_level_id = shop_level_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public int getBirth_year_day() {
        return birth_year_day;
    }

    public void setBirth_year_day(int birth_year_day) {
        this.birth_year_day = birth_year_day;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public double getSpending() {
        return spending;
    }

    public void setSpending(double spending) {
        this.spending = spending;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public String getSkin() {
        return skin;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public int getLast_order_time() {
        return last_order_time;
    }

    public void setLast_order_time(int last_order_time) {
        this.last_order_time = last_order_time;
    }

    public int getLast_spend_time() {
        return last_spend_time;
    }

    public void setLast_spend_time(int last_spend_time) {
        this.last_spend_time = last_spend_time;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getIs_mini_login() {
        return is_mini_login;
    }

    public void setIs_mini_login(int is_mini_login) {
        this.is_mini_login = is_mini_login;
    }

    public int getIs_use_psw() {
        return is_use_psw;
    }

    public void setIs_use_psw(int is_use_psw) {
        this.is_use_psw = is_use_psw;
    }

    public int getIs_spending_msg() {
        return is_spending_msg;
    }

    public void setIs_spending_msg(int is_spending_msg) {
        this.is_spending_msg = is_spending_msg;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getOnce_card_num() {
        return once_card_num;
    }

    public void setOnce_card_num(int once_card_num) {
        this.once_card_num = once_card_num;
    }

    public int getSum_arrear() {
        return sum_arrear;
    }

    public void setSum_arrear(int sum_arrear) {
        this.sum_arrear = sum_arrear;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }

    public int getCarts_num() {
        return carts_num;
    }

    public void setCarts_num(int carts_num) {
        this.carts_num = carts_num;
    }

    public double getSpend_money() {
        return spend_money;
    }

    public void setSpend_money(double spend_money) {
        this.spend_money = spend_money;
    }



    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel stores only values, no names, so this write order is the format shared with the
     * Parcel constructor; flags is never consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, member_id 15, shop_id 3 and store_id 8 become three ints 15, 3, 8, and the
        // constructor's first three readInt calls restore them in that order; moving one write
        // line alone would hand 3 to member_id with no error raised.
        dest.writeInt(this.member_id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.store_id);
        dest.writeString(this.store_name);
        dest.writeInt(this.shop_level_id);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.phone);
        dest.writeInt(this.sex);
        dest.writeInt(this.birthday);
        dest.writeInt(this.birth_year_day);
        dest.writeString(this.mark);
        dest.writeString(this.addr);
        dest.writeString(this.qq);
        dest.writeString(this.weixin);
        dest.writeString(this.email);
        // Three doubles in a row; the constructor must read these with readDouble at the same
        // position, since a readInt here would take only part of a double's bytes and shift every
        // field after it.
        dest.writeDouble(this.balance);
        dest.writeDouble(this.integral);
        dest.writeDouble(this.spending);
        dest.writeString(this.career);
        dest.writeString(this.skin);
        dest.writeString(this.like);
        dest.writeString(this.health);
        dest.writeInt(this.created);
        dest.writeString(this.card_number);
        dest.writeInt(this.updated);
        dest.writeInt(this.last_order_time);
        dest.writeInt(this.last_spend_time);
        dest.writeInt(this.is_del);
        dest.writeInt(this.source);
        dest.writeInt(this.is_mini_login);
        dest.writeInt(this.is_use_psw);
        dest.writeInt(this.is_spending_msg);
        dest.writeString(this.password);
        dest.writeInt(this.once_card_num);
        dest.writeInt(this.sum_arrear);
        dest.writeInt(this.coupon_num);
        dest.writeInt(this.carts_num);
        dest.writeDouble(this.spend_money);
    }

    /**
     * Empty record with all ints 0, doubles 0.0 and strings null; setters fill it in.
     */
    public MemberBean() {
    }

    /**
     * Reads the 39 values back in exactly the order writeToParcel wrote them; adding or removing a
     * field means changing both methods at the same position, otherwise later fields are read from
     * the wrong place and the record comes back silently wrong.
     */
    protected MemberBean(Parcel in) {
        this.member_id = in.readInt();
        this.shop_id = in.readInt();
        this.store_id = in.readInt();
        this.store_name = in.readString();
        this.shop_level_id = in.readInt();
        this.name = in.readString();
        this.avatar = in.readString();
        this.phone = in.readString();
        this.sex = in.readInt();
        this.birthday = in.readInt();
        this.birth_year_day = in.readInt();
        this.mark = in.readString();
        this.addr = in.readString();
        this.qq = in.readString();
        this.weixin = in.readString();
        this.email = in.readString();
        this.balance = in.readDouble();
        this.integral = in.readDouble();
        this.spending = in.readDouble();
        this.career = in.readString();
        this.skin = in.readString();
        this.like = in.readString();
        this.health = in.readString();
        this.created = in.readInt();
        this.card_number = in.readString();
        this.updated = in.readInt();
        this.last_order_time = in.readInt();
        this.last_spend_time = in.readInt();
        this.is_del = in.readInt();
        this.source = in.readInt();
        this.is_mini_login = in.readInt();
        this.is_use_psw = in.readInt();
        this.is_spending_msg = in.readInt();
        this.password = in.readString();
        this.once_card_num = in.readInt();
        this.sum_arrear = in.readInt();
        this.coupon_num = in.readInt();
        this.carts_num = in.readInt();
        // spend_money is the last value; stopping here leaves the Parcel positioned right after
        // this record, so a following object in the same Parcel starts at the right place.
        this.spend_money = in.readDouble();
    }

    /**
     * Public static final field named CREATOR that Android looks up to rebuild a MemberBean;
     * without it, reading the record from a Parcel fails at runtime.
     */
    public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
        @Override
        public MemberBean createFromParcel(Parcel source) {
            // Reads the record from the Parcel's current position through the protected
            // constructor.
            return new MemberBean(source);
        }

        @Override
        public MemberBean[] newArray(int size) {
            // Returns an array with every slot null for the caller to fill.
            return new MemberBean[size];
        }
    };
}

/*
 * Holds a shop's profile, that is its contact details, image links, invite data and several status
 * codes, and passes it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move 21 of the fields, ints and Strings, in one fixed order, and each read must
 * match the write at the same position. shop_plus and create_user_info are typed as Object and are
 * not part of the Parcel, so a copy rebuilt through CREATOR has both set to null. Getters and
 * setters read and replace fields without validation.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *      商家信息实体类
 */
public class ShopDetailBean implements Parcelable {

    private int shop_id;
    private int create_user_id;
    private String name;
    private String shop_phone;
    private String weixin;
    private String logo;
    private String address;
    private String desc;
    private int is_authentication;
    private String signs_image;
    private String license_image;
    /**
     * Typed as Object, so its shape depends on whatever code assigns it; writeToParcel skips it.
     */
    private Object shop_plus;
    private String print;
    private String qr_code;
    /**
     * Held as an int and parceled with writeInt, whereas ShoppingCardBean keeps its created value
     * as a long.
     */
    private int created;
    private String print_slogan;
    private String home_set;
    private int shop_type;
    private String invite_code;
    private String invite_url;
    private int exp_status;
    private String number;
    /**
     * Like shop_plus, an Object that is not parceled and reads back as null after a Parcel round
     * trip.
     */
    private Object create_user_info;


    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(int create_user_id) {
        this.create_user_id = create_user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIs_authentication() {
        return is_authentication;
    }

    public void setIs_authentication(int is_authentication) {
        this.is_authentication = is_authentication;
    }

    public String getSigns_image() {
        return signs_image;
    }

    public void setSigns_image(String signs_image) {
        this.signs_image = signs_image;
    }

    public String getLicense_image() {
        return license_image;
    }

    public void setLicense_image(String license_image) {
        this.license_image = license_image;
    }

    public String getPrint() {
        return print;
    }

    public void setPrint(String print) {
        this.print = print;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public String getPrint_slogan() {
        return print_slogan;
    }

    public void setPrint_slogan(String print_slogan) {
        this.print_slogan = print_slogan;
    }

    public String getHome_set() {
        return home_set;
    }

    public void setHome_set(String home_set) {
        this.home_set = home_set;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public int getExp_status() {
        return exp_status;
    }

    public void setExp_status(int exp_status) {
        this.exp_status = exp_status;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Object getShop_plus() {
        return shop_plus;
    }

    public void setShop_plus(Object shop_plus) {
        this.shop_plus = shop_plus;
    }

    public Object getCreate_user_info() {
        return create_user_info;
    }

    public void setCreate_user_info(Object create_user_info) {
        this.create_user_info = create_user_info;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 21 parceled fields in the order the Parcel constructor reads them, leaving out
     * shop_plus and create_user_info. flags is not used because no nested Parcelable is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shop_id);
        dest.writeInt(this.create_user_id);
        dest.writeString(this.name);
        dest.writeString(this.shop_phone);
        dest.writeString(this.weixin);
        dest.writeString(this.logo);
        dest.writeString(this.address);
        dest.writeString(this.desc);
        // is_authentication, created, shop_type and exp_status are the ints interleaved among the
        // Strings; moving any of them changes where every later String is read from.
        dest.writeInt(this.is_authentication);
        dest.writeString(this.signs_image);
        dest.writeString(this.license_image);
        dest.writeString(this.print);
        dest.writeString(this.qr_code);
        dest.writeInt(this.created);
        dest.writeString(this.print_slogan);
        dest.writeString(this.home_set);
        dest.writeInt(this.shop_type);
        dest.writeString(this.invite_code);
        dest.writeString(this.invite_url);
        dest.writeInt(this.exp_status);
        dest.writeString(this.number);
    }

    /**
     * Empty constructor for code that fills the bean through setters; all fields start at 0 or
     * null.
     */
    public ShopDetailBean() {
    }

    /**
     * Reads the values back by position, in the same order as writeToParcel: shop_id is the first
     * int and number is the last String. shop_plus and create_user_info are not read and stay
     * null.
     */
    protected ShopDetailBean(Parcel in) {
        this.shop_id = in.readInt();
        this.create_user_id = in.readInt();
        this.name = in.readString();
        this.shop_phone = in.readString();
        this.weixin = in.readString();
        this.logo = in.readString();
        this.address = in.readString();
        this.desc = in.readString();
        this.is_authentication = in.readInt();
        this.signs_image = in.readString();
        this.license_image = in.readString();
        this.print = in.readString();
        this.qr_code = in.readString();
        this.created = in.readInt();
        this.print_slogan = in.readString();
        this.home_set = in.readString();
        this.shop_type = in.readInt();
        this.invite_code = in.readString();
        this.invite_url = in.readString();
        this.exp_status = in.readInt();
        this.number = in.readString();
    }

    /**
     * Static CREATOR that the platform looks up to unparcel this type. createFromParcel delegates
     * to the protected constructor, and newArray returns an array of nulls.
     */
    public static final Creator<ShopDetailBean> CREATOR = new Creator<ShopDetailBean>() {
        @Override
        public ShopDetailBean createFromParcel(Parcel source) {
            return new ShopDetailBean(source);
        }

        @Override
        public ShopDetailBean[] newArray(int size) {
            return new ShopDetailBean[size];
        }
    };
}

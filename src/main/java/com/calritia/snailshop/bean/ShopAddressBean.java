/*
 * Shop address record that can be passed between Android components as a Parcelable. writeToParcel
 * writes the eight fields in a fixed order, and the protected Parcel constructor reads them back
 * in that same order. CREATOR lets the framework rebuild single instances and arrays. The id has
 * no setter, so it arrives only through the Parcel constructor or by reflection.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopAddressBean implements Parcelable {
    private int id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Kept as an int flag rather than a boolean; the code does not limit its range.
     */
    private int is_default;

    /**
     * Leaves the strings null and the ints 0, so that the setters can fill the fields afterwards.
     */
    public ShopAddressBean() {
    }


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Matches the read order in the Parcel constructor. Swapping the name and phone writes,
        // for example, would load each value into the other's field.
        dest.writeInt(this.id);
        // writeString accepts null, and readString gives it back as null.
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.address);
        dest.writeInt(this.is_default);
    }

    protected ShopAddressBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.address = in.readString();
        this.is_default = in.readInt();
    }

    /**
     * The framework looks this field up by the name CREATOR, so it must stay public static final
     * under that exact name.
     */
    public static final Creator<ShopAddressBean> CREATOR = new Creator<ShopAddressBean>() {
        @Override
        public ShopAddressBean createFromParcel(Parcel source) {
            return new ShopAddressBean(source);
        }

        @Override
        public ShopAddressBean[] newArray(int size) {
            return new ShopAddressBean[size];
        }
    };
}

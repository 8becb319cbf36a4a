/*
 * Holds a user's profile: id, real name, avatar URL, nickname, sex, WeChat-binding state, phone
 * and an open flag, and moves it between screens through a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order for the round trip to work.
 */
package com.calritia.snailshop.dataBean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable {
    private int user_id;
    private String truename;
    private String head_img_url;
    private String nickname;
    /**
     * Sex as an integer code; its meaning is not defined here.
     */
    private int sex;
    /**
     * WeChat binding kept as an int rather than a boolean.
     */
    private int is_bind_wx;
    private String phone;
    private boolean is_open;

    public UserInfoBean() {
    }


    public int getUser_id() {
        return user_id;
    }

    public String getTruename() {
        return truename;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getIs_bind_wx() {
        return is_bind_wx;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isIs_open() {
        return is_open;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.user_id);
        dest.writeString(this.truename);
        dest.writeString(this.head_img_url);
        dest.writeString(this.nickname);
        dest.writeInt(this.sex);
        dest.writeInt(this.is_bind_wx);
        dest.writeString(this.phone);
        // The flag is written as one byte: true becomes 1, false 0.
        dest.writeByte(this.is_open ? (byte) 1 : (byte) 0);
    }

    protected UserInfoBean(Parcel in) {
        this.user_id = in.readInt();
        this.truename = in.readString();
        this.head_img_url = in.readString();
        this.nickname = in.readString();
        this.sex = in.readInt();
        this.is_bind_wx = in.readInt();
        this.phone = in.readString();
        // Any nonzero byte reads as true, so a 1 written above comes back true and a 0 comes back
        // false.
        this.is_open = in.readByte() != 0;
    }

    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}

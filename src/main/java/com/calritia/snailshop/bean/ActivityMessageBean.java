/*
 * Holds one notification message: ids, a title, content, two images, link fields, publish and
 * creation times, and expiry data. It is Parcelable, so it can be passed between Android
 * components. Fields are written to and read from the parcel in alphabetical order of their names,
 * not in declaration order. So writeToParcel and the Parcel constructor are the pair that must
 * stay aligned, not the declaration list. CREATOR rebuilds instances through the protected
 * constructor.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通知
 */
public class ActivityMessageBean implements Parcelable {

    private int id;
    private int type_id;
    private int out_id;
    private String title;
    private int show_type;
    /**
     * 列表中，圆角图片
     */
    private String show_image;
    /**
     * 详情里面的大图片
     */
    private String image;
    private String content;
    private int store_id;
    private int shop_id;
    private String url;
    private String page_name;
    private int publish_time;
    private int created;
    /**
     * Expiry is kept both as this int flag and as expire_time. The class stores each separately
     * and does not derive one from the other.
     */
    private int is_expire;
    /**
     * The only long field. It is written with writeLong and read with readLong, taking 8 bytes in
     * the parcel where the int fields take 4, so changing its type means changing both calls.
     */
    private long expire_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_expire() {
        return is_expire;
    }

    public void setIs_expire(int is_expire) {
        this.is_expire = is_expire;
    }

    public int getOut_id() {
        return out_id;
    }

    public void setOut_id(int out_id) {
        this.out_id = out_id;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public int getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(int publish_time) {
        this.publish_time = publish_time;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShow_image() {
        return show_image;
    }

    public void setShow_image(String show_image) {
        this.show_image = show_image;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Alphabetical sequence: content, created, expire_time, id, image, is_expire, out_id,
        // page_name, publish_time, shop_id, show_image, show_type, store_id, title, type_id, url.
        // A new field must go in at the same position here and in the constructor below.
        dest.writeString(this.content);
        dest.writeInt(this.created);
        dest.writeLong(this.expire_time);
        dest.writeInt(this.id);
        // writeString accepts null, and readString returns null for it, so unset strings such as
        // image come back as null after the round trip.
        dest.writeString(this.image);
        dest.writeInt(this.is_expire);
        dest.writeInt(this.out_id);
        dest.writeString(this.page_name);
        dest.writeInt(this.publish_time);
        dest.writeInt(this.shop_id);
        dest.writeString(this.show_image);
        dest.writeInt(this.show_type);
        dest.writeInt(this.store_id);
        dest.writeString(this.title);
        dest.writeInt(this.type_id);
        dest.writeString(this.url);
    }

    /**
     * Public no-argument constructor for building an instance field by field through the setters.
     * The Parcel constructor is protected and meant for CREATOR.
     */
    public ActivityMessageBean() {
    }

    protected ActivityMessageBean(Parcel in) {
        this.content = in.readString();
        this.created = in.readInt();
        this.expire_time = in.readLong();
        this.id = in.readInt();
        this.image = in.readString();
        this.is_expire = in.readInt();
        this.out_id = in.readInt();
        this.page_name = in.readString();
        this.publish_time = in.readInt();
        this.shop_id = in.readInt();
        this.show_image = in.readString();
        this.show_type = in.readInt();
        this.store_id = in.readInt();
        this.title = in.readString();
        this.type_id = in.readInt();
        this.url = in.readString();
    }

    public static final Creator<ActivityMessageBean> CREATOR = new Creator<ActivityMessageBean>() {
        @Override
        public ActivityMessageBean createFromParcel(Parcel source) {
            return new ActivityMessageBean(source);
        }

        @Override
        public ActivityMessageBean[] newArray(int size) {
            return new ActivityMessageBean[size];
        }
    };
}

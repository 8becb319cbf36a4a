/*
 * Describes one cell of a picture and video grid, which is an add button, an image or a video
 * according to itemType. A multi-item adapter reads that type through getItemType. Each
 * constructor fills only the URL fields for its case. The object can be written to an Android
 * Parcel and read back, which needs writeToParcel and the Parcel constructor to keep the same
 * field order.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PictureAddBean implements MultiItemEntity, Parcelable {

    public static final int TYPE_ADD = 0;
    public static final int TYPE_IMG = 1;
    public static final int TYPE_VIDEO = 2;

    //0 添加按钮 1，图片 2，视频
    private int itemType;

    private String picUrl;

    private String videoUrl;

    private String localVideoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getLocalVideoUrl() {
        return localVideoUrl;
    }

    public void setLocalVideoUrl(String localVideoUrl) {
        this.localVideoUrl = localVideoUrl;
    }

    /**
     * Sets only the type and leaves every URL null, as fits a TYPE_ADD cell.
     */
    public PictureAddBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Puts imgUrl into picUrl without checking the type, so passing TYPE_VIDEO here still gives a
     * bean with no video URLs.
     */
    public PictureAddBean(int itemType, String imgUrl) {
        this.itemType = itemType;
        this.picUrl = imgUrl;
    }

    //视频
    public PictureAddBean(int itemType, String videoUrl, String localVideoUrl) {
        this.itemType = itemType;
        this.videoUrl = videoUrl;
        this.localVideoUrl = localVideoUrl;
    }

    public PictureAddBean() {
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is itemType, picUrl, videoUrl, localVideoUrl. The Parcel constructor reads in
        // exactly this order, so a new field must go at the same position in both.
        dest.writeInt(this.itemType);
        dest.writeString(this.picUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.localVideoUrl);
    }

    protected PictureAddBean(Parcel in) {
        this.itemType = in.readInt();
        this.picUrl = in.readString();
        this.videoUrl = in.readString();
        this.localVideoUrl = in.readString();
    }

    /**
     * Android uses this to rebuild instances; it delegates to the protected Parcel constructor.
     */
    public static final Creator<PictureAddBean> CREATOR = new Creator<PictureAddBean>() {
        @Override
        public PictureAddBean createFromParcel(Parcel source) {
            return new PictureAddBean(source);
        }

        @Override
        public PictureAddBean[] newArray(int size) {
            return new PictureAddBean[size];
        }
    };
}

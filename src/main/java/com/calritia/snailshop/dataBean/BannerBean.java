/*
 * Banner item that can be passed between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same eleven fields in the same order with matching types, and CREATOR
 * rebuilds instances from a Parcel. Only some fields have setters; the rest are filled only
 * through the Parcel constructor or from outside.
 */
package com.calritia.snailshop.dataBean;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerBean implements Parcelable {
    private String button_out_id;
    private String button_title;
    private int button_type;
    private String button_page_name;
    private int banner_id;
    private String url;
    private String page_name;
    private int out_id;
    private String image;
    private String button_url;
    private int snail_banner_id;

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public BannerBean() {
    }


    public String getButton_out_id() {
        return button_out_id;
    }

    public void setButton_out_id(String button_out_id) {
        this.button_out_id = button_out_id;
    }

    public String getButton_title() {
        return button_title;
    }

    public void setButton_title(String button_title) {
        this.button_title = button_title;
    }

    public void setButton_type(int button_type) {
        this.button_type = button_type;
    }

    public String getButton_page_name() {
        return button_page_name;
    }

    public void setButton_page_name(String button_page_name) {
        this.button_page_name = button_page_name;
    }

    public int getBanner_id() {
        return banner_id;
    }

    public String getUrl() {
        return url;
    }

    public String getPage_name() {
        return page_name;
    }

    public int getOut_id() {
        return out_id;
    }

    public String getImage() {
        return image;
    }

    public String getButton_url() {
        return button_url;
    }

    public int getSnail_banner_id() {
        return snail_banner_id;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor exactly. A field added
        // in one place but not the other shifts every later read onto the wrong value or type.
        dest.writeString(this.button_out_id);
        dest.writeString(this.button_title);
        dest.writeInt(this.button_type);
        dest.writeString(this.button_page_name);
        dest.writeInt(this.banner_id);
        dest.writeString(this.url);
        dest.writeString(this.page_name);
        dest.writeInt(this.out_id);
        dest.writeString(this.image);
        dest.writeString(this.button_url);
        dest.writeInt(this.snail_banner_id);
    }

    /**
     * writeString accepts null and readString returns it, so null Strings survive the round trip.
     */
    protected BannerBean(Parcel in) {
        this.button_out_id = in.readString();
        this.button_title = in.readString();
        this.button_type = in.readInt();
        this.button_page_name = in.readString();
        this.banner_id = in.readInt();
        this.url = in.readString();
        this.page_name = in.readString();
        this.out_id = in.readInt();
        this.image = in.readString();
        this.button_url = in.readString();
        this.snail_banner_id = in.readInt();
    }

    /**
     * Parcelable requires a public static field named CREATOR, which the framework uses to rebuild
     * objects.
     */
    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel source) {
            return new BannerBean(source);
        }

        @Override
        public BannerBean[] newArray(int size) {
            // Returns an array of nulls; the framework fills it.
            return new BannerBean[size];
        }
    };
}

/*
 * Carries a ScratchCardBean's fields and makes them a Parcelable. writeToParcel flattens the
 * fields, and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScratchCardBean implements Parcelable{

    private int scratch_card_id;
    private String name;
    private String image_url;
    private String bg_url;
    private String mark;
    private int is_disable;
    private int plus_level;
    private int created;
    private String view_url;

    public int getScratch_card_id() {
        return scratch_card_id;
    }

    public void setScratch_card_id(int scratch_card_id) {
        this.scratch_card_id = scratch_card_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getIs_disable() {
        return is_disable;
    }

    public void setIs_disable(int is_disable) {
        this.is_disable = is_disable;
    }

    public int getPlus_level() {
        return plus_level;
    }

    public void setPlus_level(int plus_level) {
        this.plus_level = plus_level;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public String getView_url() {
        return view_url;
    }

    public void setView_url(String view_url) {
        this.view_url = view_url;
    }

    /**
     * Returning 0 states that no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is one int, four Strings, three ints, then one String. The Parcel
        // constructor must read in exactly this order with the same types, because a Parcel holds
        // no field names and any mismatch shifts every later value.
        dest.writeInt(this.scratch_card_id);
        // writeString accepts null and readString returns it as null, so unset String fields
        // survive the round trip as null.
        dest.writeString(this.name);
        dest.writeString(this.image_url);
        dest.writeString(this.bg_url);
        dest.writeString(this.mark);
        dest.writeInt(this.is_disable);
        dest.writeInt(this.plus_level);
        dest.writeInt(this.created);
        dest.writeString(this.view_url);
    }

    /**
     * The no-argument constructor leaves the ints at 0 and the Strings null, for building an
     * instance and filling it with setters.
     */
    public ScratchCardBean() {
    }

    protected ScratchCardBean(Parcel in) {
        this.scratch_card_id = in.readInt();
        this.name = in.readString();
        this.image_url = in.readString();
        this.bg_url = in.readString();
        this.mark = in.readString();
        this.is_disable = in.readInt();
        this.plus_level = in.readInt();
        this.created = in.readInt();
        this.view_url = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, so renaming it
     * or making it non-public breaks unparcelling.
     */
    public static final Parcelable.Creator<ScratchCardBean> CREATOR = new Parcelable.Creator<ScratchCardBean>() {
        @Override
        public ScratchCardBean createFromParcel(Parcel source) {
            return new ScratchCardBean(source);
        }

        @Override
        public ScratchCardBean[] newArray(int size) {
            // Returns an array of the given size with every slot null, for the caller to fill.
            return new ScratchCardBean[size];
        }
    };
}

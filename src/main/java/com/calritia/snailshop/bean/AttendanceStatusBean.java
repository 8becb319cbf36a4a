/*
 * Represents a top-level row in an expandable BaseRecyclerViewAdapterHelper list: one user's
 * attendance status summary, with AttendanceBean items as its children. The class keeps its own
 * list field and the library's inherited mSubItems pointing at the same list, and it copies
 * between them in setSubItems and getSubItems. It also parcels itself, writing the scalar fields
 * in a fixed order followed by the child list.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AttendanceStatusBean extends AbstractExpandableItem<AttendanceBean> implements MultiItemEntity, Parcelable {
    /**
     * getItemType and getLevel both return TYPE_USER, so every instance reports item type 0 and
     * level 0. TYPE_STATUS (1) is not returned by this class.
     */
    public static final int TYPE_USER = 0;
    public static final int TYPE_STATUS = 1;

    private int length_time;
    private int times;
    private String title;
    private int user_id;
    private String user_name;
    private int user_sex;


    public int getLength_time() {
        return length_time;
    }

    public void setLength_time(int length_time) {
        this.length_time = length_time;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(int user_sex) {
        this.user_sex = user_sex;
    }

    /**
     * Backing list for the child items, held separately from the inherited mSubItems. The two
     * overrides below keep the two fields in step.
     */
    private List<AttendanceBean> list;

    public List<AttendanceBean> getList() {
        return list;
    }

    public void setList(List<AttendanceBean> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        return TYPE_USER;
    }

    @Override
    public int getLevel() {
        return TYPE_USER;
    }

    /**
     * Sets both this.list and, through super, the library's field, so the plain getter and the
     * adapter see the same children.
     */
    @Override
    public void setSubItems(List<AttendanceBean> subItems) {
        this.list = subItems;
        super.setSubItems(subItems);
    }

    /**
     * Copies list into mSubItems before delegating to super. Without this step, an object built by
     * the Parcel constructor, which sets only list, would hand the adapter a null child list.
     */
    @Override
    public List<AttendanceBean> getSubItems() {
        mSubItems = this.list;
        return super.getSubItems();
    }


    public AttendanceStatusBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.length_time);
        dest.writeInt(this.times);
        dest.writeString(this.title);
        dest.writeInt(this.user_id);
        dest.writeString(this.user_name);
        dest.writeInt(this.user_sex);
        dest.writeTypedList(this.list);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. State held by the superclass,
     * such as expansion, is not written and starts at its default.
     */
    protected AttendanceStatusBean(Parcel in) {
        this.length_time = in.readInt();
        this.times = in.readInt();
        this.title = in.readString();
        this.user_id = in.readInt();
        this.user_name = in.readString();
        this.user_sex = in.readInt();
        // The children are rebuilt through AttendanceBean.CREATOR, so AttendanceBean must stay
        // Parcelable for this line to compile.
        this.list = in.createTypedArrayList(AttendanceBean.CREATOR);
    }

    public static final Creator<AttendanceStatusBean> CREATOR = new Creator<AttendanceStatusBean>() {
        @Override
        public AttendanceStatusBean createFromParcel(Parcel source) {
            return new AttendanceStatusBean(source);
        }

        @Override
        public AttendanceStatusBean[] newArray(int size) {
            return new AttendanceStatusBean[size];
        }
    };
}

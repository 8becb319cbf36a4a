/*
 * Models a permission entry that can hold child entries of the same type, forming a tree. It acts
 * as an expandable, multi-type row for BaseRecyclerViewAdapterHelper. getItemType returns the
 * stored type, so that field picks the row layout. checkOrUnCheckAll sets the is_choice flag on an
 * entry and its direct children. Parcel code carries the whole tree by recursing through the
 * powers list.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class StaffPowerBean extends AbstractExpandableItem implements MultiItemEntity, Parcelable {

    private int powers_int;
    private String title;
    private int is_choice;
    private String mark;
    /**
     * Children use this same class. Parcelling and checkOrUnCheckAll both walk into it, and it may
     * be null.
     */
    private List<StaffPowerBean> powers;
    private int type;
    private int p_int;

    public StaffPowerBean() {
    }

    protected StaffPowerBean(Parcel in) {
        powers_int = in.readInt();
        title = in.readString();
        is_choice = in.readInt();
        mark = in.readString();
        // Rebuilds each child with this class's own CREATOR, so nested levels are read
        // recursively. A null written list comes back as null.
        powers = in.createTypedArrayList(StaffPowerBean.CREATOR);
        type = in.readInt();
        p_int = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the fields declared here are written. State held by the AbstractExpandableItem
        // superclass is not part of the parcel, and the write order must match the constructor's
        // reads.
        dest.writeInt(powers_int);
        dest.writeString(title);
        dest.writeInt(is_choice);
        dest.writeString(mark);
        dest.writeTypedList(powers);
        dest.writeInt(type);
        dest.writeInt(p_int);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StaffPowerBean> CREATOR = new Creator<StaffPowerBean>() {
        @Override
        public StaffPowerBean createFromParcel(Parcel in) {
            return new StaffPowerBean(in);
        }

        @Override
        public StaffPowerBean[] newArray(int size) {
            return new StaffPowerBean[size];
        }
    };

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getP_int() {
        return p_int;
    }

    public void setP_int(int p_int) {
        this.p_int = p_int;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPowers_int() {
        return powers_int;
    }

    public void setPowers_int(int powers_int) {
        this.powers_int = powers_int;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIs_choice() {
        return is_choice;
    }

    public void setIs_choice(int is_choice) {
        this.is_choice = is_choice;
    }

    public List<StaffPowerBean> getPowers() {
        return powers;
    }

    public void setPowers(List<StaffPowerBean> powers) {
        this.powers = powers;
    }

    @Override
    public int getLevel() {
        // Every instance reports level 0, whether it sits at the top or inside another entry's
        // powers list.
        return 0;
    }

    @Override
    public int getItemType() {
        // The adapter receives whatever int was stored through setType or read from the parcel.
        // This class assigns no default beyond 0.
        return type;
    }

    /**
     * Sets is_choice on this entry and on each direct child only. For example, calling it with
     * true on a parent whose child has its own children sets the parent and that child to 1 and
     * leaves the grandchildren unchanged.
     */
    public void checkOrUnCheckAll(boolean isCheckAll) {
        // Booleans map to 1 for true and 0 for false. That is the same encoding the child loop
        // uses.
        is_choice = isCheckAll ? 1 : 0;
        if (powers != null) {
            for (StaffPowerBean subItem : powers) {
                subItem.setIs_choice(isCheckAll ? 1 : 0);
            }
        }
    }
}

/*
 * Holds one user's attendance schedule and lets Android pass it between components as a Parcel.
 * The schedule carries shop, store and user ids, a group type, three display strings and a list of
 * per-day AttendanceBean entries. writeToParcel emits four ints, then three strings, then the list
 * through writeTypedList. The Parcel constructor reads them back in that same sequence and
 * rebuilds each list element through AttendanceBean.CREATOR. Neither class has logic beyond
 * accessors, so a new field must be added at the same position in writeToParcel and in the Parcel
 * constructor.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AttendanceSchedulingBean implements Parcelable {
    private int shop_id;
    private int store_id;
    private int user_id;
    private int group_type;
    private String user_name;
    private String time_range;
    private String cycle_name;
    /**
     * Per-day entries for this schedule. A null list survives parcelling as null, because
     * writeTypedList writes a -1 length that createTypedArrayList turns back into null.
     */
    private List<AttendanceBean> attendance;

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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getGroup_type() {
        return group_type;
    }

    public void setGroup_type(int group_type) {
        this.group_type = group_type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTime_range() {
        return time_range;
    }

    public void setTime_range(String time_range) {
        this.time_range = time_range;
    }

    public String getCycle_name() {
        return cycle_name;
    }

    public void setCycle_name(String cycle_name) {
        this.cycle_name = cycle_name;
    }

    public List<AttendanceBean> getAttendance() {
        return attendance;
    }

    public void setAttendance(List<AttendanceBean> attendance) {
        this.attendance = attendance;
    }

    /**
     * No-arg constructor for callers that fill the object through setters. The ints start at 0 and
     * the strings and list at null.
     */
    public AttendanceSchedulingBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the Parcel layout, and the Parcel constructor must read in exactly this
        // order. Swapping two adjacent writeInt calls silently swaps those two values on the
        // reading side, while putting a string where an int is expected shifts every later read.
        dest.writeInt(this.shop_id);
        dest.writeInt(this.store_id);
        dest.writeInt(this.user_id);
        dest.writeInt(this.group_type);
        dest.writeString(this.user_name);
        dest.writeString(this.time_range);
        dest.writeString(this.cycle_name);
        dest.writeTypedList(this.attendance);
    }

    protected AttendanceSchedulingBean(Parcel in) {
        this.shop_id = in.readInt();
        this.store_id = in.readInt();
        this.user_id = in.readInt();
        this.group_type = in.readInt();
        // The strings are read after all four ints, matching the writes above. A null string that
        // was written comes back as null.
        this.user_name = in.readString();
        this.time_range = in.readString();
        this.cycle_name = in.readString();
        // Each element is rebuilt by AttendanceBean.CREATOR, which calls new
        // AttendanceBean(source). The restored list therefore holds new instances, not the objects
        // that were written.
        this.attendance = in.createTypedArrayList(AttendanceBean.CREATOR);
    }

    /**
     * Android locates this field by name when unmarshalling, so it must stay public, static, final
     * and called CREATOR.
     */
    public static final Creator<AttendanceSchedulingBean> CREATOR = new Creator<AttendanceSchedulingBean>() {
        @Override
        public AttendanceSchedulingBean createFromParcel(Parcel source) {
            return new AttendanceSchedulingBean(source);
        }

        @Override
        public AttendanceSchedulingBean[] newArray(int size) {
            return new AttendanceSchedulingBean[size];
        }
    };

    /**
     * One day's entry inside a schedule: an id, an int date, an int working status and a work-time
     * string. It is parcelled as three ints followed by one string.
     */
    public static class AttendanceBean implements Parcelable {
        private int id;
        /**
         * Kept as a plain int; this class does not interpret its format or range.
         */
        private int date;
        private int working_status;
        private String work_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDate() {
            return date;
        }

        public void setDate(int date) {
            this.date = date;
        }

        public int getWorking_status() {
            return working_status;
        }

        public void setWorking_status(int working_status) {
            this.working_status = working_status;
        }

        public String getWork_time() {
            return work_time;
        }

        public void setWork_time(String work_time) {
            this.work_time = work_time;
        }

        public AttendanceBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is id, date, working_status, then work_time, and the Parcel constructor
            // below reads in that same order.
            dest.writeInt(this.id);
            dest.writeInt(this.date);
            dest.writeInt(this.working_status);
            dest.writeString(this.work_time);
        }

        protected AttendanceBean(Parcel in) {
            this.id = in.readInt();
            this.date = in.readInt();
            this.working_status = in.readInt();
            this.work_time = in.readString();
        }

        /**
         * This CREATOR is the one the outer constructor passes to createTypedArrayList to rebuild
         * the attendance list.
         */
        public static final Creator<AttendanceBean> CREATOR = new Creator<AttendanceBean>() {
            @Override
            public AttendanceBean createFromParcel(Parcel source) {
                return new AttendanceBean(source);
            }

            @Override
            public AttendanceBean[] newArray(int size) {
                return new AttendanceBean[size];
            }
        };
    }
}

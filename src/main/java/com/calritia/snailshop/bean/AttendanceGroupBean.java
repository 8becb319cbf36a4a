/*
 * Carries one attendance group's settings: string time fields, cycle and plan counts, a group
 * type, a location with an effective distance, an address, and four lists (users, wifi entries,
 * work times and a list of Integers). Three nested Parcelable classes hold the list elements, and
 * the outer class writes them as typed lists with their own CREATORs. The Parcel constructor and
 * writeToParcel use an order that differs from the field declarations but matches between the two
 * methods, and that match is what a round trip relies on.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AttendanceGroupBean implements Parcelable {
    public static final Creator<AttendanceGroupBean> CREATOR = new Creator<AttendanceGroupBean>() {
        @Override
        public AttendanceGroupBean createFromParcel(Parcel in) {
            return new AttendanceGroupBean(in);
        }

        @Override
        public AttendanceGroupBean[] newArray(int size) {
            return new AttendanceGroupBean[size];
        }
    };
    private String after_work;
    private String after_work_effective;
    private int created;
    private String cycle_name;
    private int cycle_times;
    private String go_work;
    private String go_work_effective;
    private int id;
    private int is_del;
    private int shop_id;
    private int store_id;
    private int plan_times;
    /**
     * Defaults to -1 rather than 0, so a group whose type was never set can be told apart from one
     * set to 0.
     */
    private int group_type = -1;
    private double longitude;
    private double latitude;
    private long effective_distance;
    private String name;
    private String address;
    /**
     * The four lists stay null until a setter or the Parcel constructor fills them; the no-arg
     * constructor creates none of them.
     */
    private List<AttendanceUserBean> attendance_user;
    private List<WifiDataBean> wifi_data;
    private List<WorkTimeBean> work_time;
    private List<Integer> fixed_work_time;

    public AttendanceGroupBean() {
    }

    /**
     * Read order puts name right after created, not where it is declared; only agreement with
     * writeToParcel matters, so any reordering must be made in both methods.
     */
    protected AttendanceGroupBean(Parcel in) {
        after_work = in.readString();
        after_work_effective = in.readString();
        created = in.readInt();
        name = in.readString();
        cycle_name = in.readString();
        cycle_times = in.readInt();
        go_work = in.readString();
        go_work_effective = in.readString();
        id = in.readInt();
        is_del = in.readInt();
        shop_id = in.readInt();
        store_id = in.readInt();
        plan_times = in.readInt();
        group_type = in.readInt();
        longitude = in.readDouble();
        latitude = in.readDouble();
        effective_distance = in.readLong();
        address = in.readString();
        // Each typed list is rebuilt with its element's CREATOR; a list written as null comes back
        // as null.
        attendance_user = in.createTypedArrayList(AttendanceUserBean.CREATOR);
        wifi_data = in.createTypedArrayList(WifiDataBean.CREATOR);
        work_time = in.createTypedArrayList(WorkTimeBean.CREATOR);
        // The list is created before readList fills it, so a null fixed_work_time written by
        // writeList comes back as an empty list rather than null, unlike the three typed lists
        // above.
        fixed_work_time = new ArrayList<>();
        // Elements were written with writeList as boxed Integers, and the Integer class loader is
        // passed so readList can restore them.
        in.readList(fixed_work_time, Integer.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGroup_type() {
        return group_type;
    }

    public void setGroup_type(int group_type) {
        this.group_type = group_type;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public long getEffective_distance() {
        return effective_distance;
    }

    public void setEffective_distance(long effective_distance) {
        this.effective_distance = effective_distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored list itself; changes a caller makes to it go straight into this group.
     */
    public List<Integer> getFixed_work_time() {
        return fixed_work_time;
    }

    public void setFixed_work_time(List<Integer> fixed_work_time) {
        this.fixed_work_time = fixed_work_time;
    }

    public String getAfter_work() {
        return after_work;
    }

    public void setAfter_work(String after_work) {
        this.after_work = after_work;
    }

    public String getAfter_work_effective() {
        return after_work_effective;
    }

    public void setAfter_work_effective(String after_work_effective) {
        this.after_work_effective = after_work_effective;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public String getCycle_name() {
        return cycle_name;
    }

    public void setCycle_name(String cycle_name) {
        this.cycle_name = cycle_name;
    }

    public int getCycle_times() {
        return cycle_times;
    }

    public void setCycle_times(int cycle_times) {
        this.cycle_times = cycle_times;
    }

    public String getGo_work() {
        return go_work;
    }

    public void setGo_work(String go_work) {
        this.go_work = go_work;
    }

    public String getGo_work_effective() {
        return go_work_effective;
    }

    public void setGo_work_effective(String go_work_effective) {
        this.go_work_effective = go_work_effective;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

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

    public int getPlan_times() {
        return plan_times;
    }

    public void setPlan_times(int plan_times) {
        this.plan_times = plan_times;
    }

    public List<AttendanceUserBean> getAttendance_user() {
        return attendance_user;
    }

    public void setAttendance_user(List<AttendanceUserBean> attendance_user) {
        this.attendance_user = attendance_user;
    }

    public List<WifiDataBean> getWifi_data() {
        return wifi_data;
    }

    public void setWifi_data(List<WifiDataBean> wifi_data) {
        this.wifi_data = wifi_data;
    }

    public List<WorkTimeBean> getWork_time() {
        return work_time;
    }

    public void setWork_time(List<WorkTimeBean> work_time) {
        this.work_time = work_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the Parcel constructor exactly, including name written after created; the three
     * typed lists must keep their relative order, because each is read back with a specific
     * CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(after_work);
        dest.writeString(after_work_effective);
        dest.writeInt(created);
        dest.writeString(name);
        dest.writeString(cycle_name);
        dest.writeInt(cycle_times);
        dest.writeString(go_work);
        dest.writeString(go_work_effective);
        dest.writeInt(id);
        dest.writeInt(is_del);
        dest.writeInt(shop_id);
        dest.writeInt(store_id);
        dest.writeInt(plan_times);
        dest.writeInt(group_type);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeLong(effective_distance);
        dest.writeString(address);
        dest.writeTypedList(attendance_user);
        dest.writeTypedList(wifi_data);
        dest.writeTypedList(work_time);
        // Written last with writeList, which tags each element with its type, so the constructor's
        // readList must stay the final read.
        dest.writeList(fixed_work_time);
    }

    /**
     * A user id and name pair, parcelled as the int first and then the string, with the same order
     * in the Parcel constructor.
     */
    public static class AttendanceUserBean implements Parcelable {
        public static final Creator<AttendanceUserBean> CREATOR = new Creator<AttendanceUserBean>() {
            @Override
            public AttendanceUserBean createFromParcel(Parcel in) {
                return new AttendanceUserBean(in);
            }

            @Override
            public AttendanceUserBean[] newArray(int size) {
                return new AttendanceUserBean[size];
            }
        };
        private int user_id;
        private String user_name;

        /**
         * Lets callers build an entry directly; the no-arg constructor below leaves user_id at 0
         * and user_name null.
         */
        public AttendanceUserBean(int user_id, String user_name) {
            this.user_id = user_id;
            this.user_name = user_name;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.user_id);
            dest.writeString(this.user_name);
        }

        public AttendanceUserBean() {
        }

        protected AttendanceUserBean(Parcel in) {
            this.user_id = in.readInt();
            this.user_name = in.readString();
        }
    }

    /**
     * One wifi entry, MAC and name strings, written in the same order as
     * AttendanceBean.WifiDataArrayBean; the two are still distinct types, and each list must be
     * read with its own CREATOR.
     */
    public static class WifiDataBean implements Parcelable {
        public static final Creator<WifiDataBean> CREATOR = new Creator<WifiDataBean>() {
            @Override
            public WifiDataBean createFromParcel(Parcel in) {
                return new WifiDataBean(in);
            }

            @Override
            public WifiDataBean[] newArray(int size) {
                return new WifiDataBean[size];
            }
        };


        private String wifi_mac;
        private String wifi_name;

        /**
         * Takes the MAC first and the name second, the same order in which they are parcelled.
         */
        public WifiDataBean(String wifi_mac, String wifi_name) {
            this.wifi_mac = wifi_mac;
            this.wifi_name = wifi_name;
        }

        public String getWifi_mac() {
            return wifi_mac;
        }

        public void setWifi_mac(String wifi_mac) {
            this.wifi_mac = wifi_mac;
        }

        public String getWifi_name() {
            return wifi_name;
        }

        public void setWifi_name(String wifi_name) {
            this.wifi_name = wifi_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.wifi_mac);
            dest.writeString(this.wifi_name);
        }

        public WifiDataBean() {
        }

        protected WifiDataBean(Parcel in) {
            this.wifi_mac = in.readString();
            this.wifi_name = in.readString();
        }
    }

    /**
     * A pair of actual work time strings plus an int working flag, parcelled as after-work time,
     * then go-work time, then the flag.
     */
    public static class WorkTimeBean implements Parcelable {
        public static final Creator<WorkTimeBean> CREATOR = new Creator<WorkTimeBean>() {
            @Override
            public WorkTimeBean createFromParcel(Parcel in) {
                return new WorkTimeBean(in);
            }

            @Override
            public WorkTimeBean[] newArray(int size) {
                return new WorkTimeBean[size];
            }
        };
        private String actual_after_work;
        private String actual_go_work;
        private int is_working;

        /**
         * The argument order is go-work first and after-work second, the reverse of the field
         * declarations and the parcel order; callers must pass the go-work value first or the two
         * strings end up swapped.
         */
        public WorkTimeBean(String actual_go_work, String actual_after_work, int is_working) {
            this.actual_after_work = actual_after_work;
            this.actual_go_work = actual_go_work;
            this.is_working = is_working;
        }

        public String getActual_after_work() {
            return actual_after_work;
        }

        public void setActual_after_work(String actual_after_work) {
            this.actual_after_work = actual_after_work;
        }

        public String getActual_go_work() {
            return actual_go_work;
        }

        public void setActual_go_work(String actual_go_work) {
            this.actual_go_work = actual_go_work;
        }

        public int getIs_working() {
            return is_working;
        }

        public void setIs_working(int is_working) {
            this.is_working = is_working;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes after-work before go-work, which the Parcel constructor below must match; both
         * are strings, so a mismatch would swap them with no error.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.actual_after_work);
            dest.writeString(this.actual_go_work);
            dest.writeInt(this.is_working);
        }

        public WorkTimeBean() {
        }

        /**
         * Reads in the same after-work, go-work, flag order that writeToParcel uses.
         */
        protected WorkTimeBean(Parcel in) {
            this.actual_after_work = in.readString();
            this.actual_go_work = in.readString();
            this.is_working = in.readInt();
        }
    }


}

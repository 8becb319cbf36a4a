/*
 * Carries one attendance record as a flat set of ints, longs, doubles and strings, plus a list of
 * nested wifi entries. Parcelable lets Android pass it between components: the CREATOR calls the
 * Parcel constructor, which reads every field back in the same order writeToParcel wrote them, so
 * those two methods must change together. It also extends the adapter library's
 * AbstractExpandableItem and implements MultiItemEntity, reporting a fixed item type and level so
 * a multi-type expandable list can show it. The nested WifiDataArrayBean follows the same
 * Parcelable pattern and is written inside the outer record as a typed list.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AttendanceBean extends AbstractExpandableItem implements Parcelable, MultiItemEntity {
    /**
     * Android calls this to rebuild instances or arrays of them; createFromParcel only delegates,
     * so the read order lives entirely in the Parcel constructor.
     */
    public static final Creator<AttendanceBean> CREATOR = new Creator<AttendanceBean>() {
        @Override
        public AttendanceBean createFromParcel(Parcel in) {
            return new AttendanceBean(in);
        }

        @Override
        public AttendanceBean[] newArray(int size) {
            return new AttendanceBean[size];
        }
    };
    private int actual_after_work_time;
    private int actual_go_work_time;
    private String after_work_effective_range;
    private String after_work_mark;
    private int after_work_status;
    private int after_work_time;
    private int after_work_status_is_modify;
    private int attendance_group_id;
    private int created;
    private int date;
    private String go_work_effective_range;
    private String go_work_mark;
    private int go_work_status;
    private int go_work_time;
    private int go_work_status_is_modify;
    private int id;
    private int is_del;
    private int is_work_time;
    private int shop_id;
    private int store_id;
    /**
     * Starts at -1 rather than 0, so a record whose group type was never set can be told apart
     * from one set to 0; the parcel round trip keeps -1 as well.
     */
    private int group_type = -1;
    private double latitude;
    private double longitude;
    private long effective_distance;
    private String name;
    private String address;
    private String title;
    private int user_id;
    private String user_name;
    private String week;
    /**
     * Separate from wifi_data_array; nothing in this class converts one into the other or keeps
     * the two in step.
     */
    private String wifi_data;
    private String cycle_name;
    private int working_status;
    private long go_work_start_default;
    private long go_work_buffer_default;
    private double attendance_hour;
    /**
     * Null until set or read from a parcel; the no-arg constructor does not create an empty list.
     */
    private List<WifiDataArrayBean> wifi_data_array;

    public AttendanceBean() {
    }

    /**
     * Parcel stores values with no field names, so this order must match writeToParcel field by
     * field; moving, adding or dropping one read shifts every later value, for example an int read
     * where a String was written, which corrupts the rest of the record.
     */
    protected AttendanceBean(Parcel in) {
        actual_after_work_time = in.readInt();
        actual_go_work_time = in.readInt();
        after_work_effective_range = in.readString();
        after_work_mark = in.readString();
        after_work_status = in.readInt();
        after_work_time = in.readInt();
        after_work_status_is_modify = in.readInt();
        attendance_group_id = in.readInt();
        created = in.readInt();
        date = in.readInt();
        go_work_effective_range = in.readString();
        go_work_mark = in.readString();
        go_work_status = in.readInt();
        go_work_time = in.readInt();
        go_work_status_is_modify = in.readInt();
        id = in.readInt();
        is_del = in.readInt();
        is_work_time = in.readInt();
        shop_id = in.readInt();
        store_id = in.readInt();
        // Reads the -1 default back unchanged when group_type was never set before writing.
        group_type = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        effective_distance = in.readLong();
        name = in.readString();
        address = in.readString();
        title = in.readString();
        user_id = in.readInt();
        user_name = in.readString();
        week = in.readString();
        wifi_data = in.readString();
        cycle_name = in.readString();
        working_status = in.readInt();
        go_work_start_default = in.readLong();
        go_work_buffer_default = in.readLong();
        attendance_hour = in.readDouble();
        // Each element is rebuilt through WifiDataArrayBean.CREATOR; a list written as null by
        // writeTypedList comes back as null here, not as an empty list.
        wifi_data_array = in.createTypedArrayList(WifiDataArrayBean.CREATOR);
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them; any new field has to
     * be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actual_after_work_time);
        dest.writeInt(actual_go_work_time);
        dest.writeString(after_work_effective_range);
        dest.writeString(after_work_mark);
        dest.writeInt(after_work_status);
        dest.writeInt(after_work_time);
        dest.writeInt(after_work_status_is_modify);
        dest.writeInt(attendance_group_id);
        dest.writeInt(created);
        dest.writeInt(date);
        dest.writeString(go_work_effective_range);
        dest.writeString(go_work_mark);
        dest.writeInt(go_work_status);
        dest.writeInt(go_work_time);
        dest.writeInt(go_work_status_is_modify);
        dest.writeInt(id);
        dest.writeInt(is_del);
        dest.writeInt(is_work_time);
        dest.writeInt(shop_id);
        dest.writeInt(store_id);
        dest.writeInt(group_type);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeLong(effective_distance);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(title);
        dest.writeInt(user_id);
        dest.writeString(user_name);
        dest.writeString(week);
        dest.writeString(wifi_data);
        dest.writeString(cycle_name);
        dest.writeInt(working_status);
        dest.writeLong(go_work_start_default);
        dest.writeLong(go_work_buffer_default);
        dest.writeDouble(attendance_hour);
        // Writes the list length and then each element through WifiDataArrayBean.writeToParcel, so
        // the nested class's own field order matters here too.
        dest.writeTypedList(wifi_data_array);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getGroup_type() {
        return group_type;
    }

    public void setGroup_type(int group_type) {
        this.group_type = group_type;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getEffective_distance() {
        return effective_distance;
    }

    public void setEffective_distance(long effective_distance) {
        this.effective_distance = effective_distance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getActual_after_work_time() {
        return actual_after_work_time;
    }

    public void setActual_after_work_time(int actual_after_work_time) {
        this.actual_after_work_time = actual_after_work_time;
    }

    public int getActual_go_work_time() {
        return actual_go_work_time;
    }

    public void setActual_go_work_time(int actual_go_work_time) {
        this.actual_go_work_time = actual_go_work_time;
    }

    public String getAfter_work_effective_range() {
        return after_work_effective_range;
    }

    public void setAfter_work_effective_range(String after_work_effective_range) {
        this.after_work_effective_range = after_work_effective_range;
    }

    public String getAfter_work_mark() {
        return after_work_mark;
    }

    public void setAfter_work_mark(String after_work_mark) {
        this.after_work_mark = after_work_mark;
    }

    public int getAfter_work_status() {
        return after_work_status;
    }

    public void setAfter_work_status(int after_work_status) {
        this.after_work_status = after_work_status;
    }

    public int getAfter_work_time() {
        return after_work_time;
    }

    public void setAfter_work_time(int after_work_time) {
        this.after_work_time = after_work_time;
    }

    public int getAttendance_group_id() {
        return attendance_group_id;
    }

    public void setAttendance_group_id(int attendance_group_id) {
        this.attendance_group_id = attendance_group_id;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getGo_work_effective_range() {
        return go_work_effective_range;
    }

    public void setGo_work_effective_range(String go_work_effective_range) {
        this.go_work_effective_range = go_work_effective_range;
    }

    public String getGo_work_mark() {
        return go_work_mark;
    }

    public void setGo_work_mark(String go_work_mark) {
        this.go_work_mark = go_work_mark;
    }

    public int getGo_work_status() {
        return go_work_status;
    }

    public void setGo_work_status(int go_work_status) {
        this.go_work_status = go_work_status;
    }

    public int getGo_work_time() {
        return go_work_time;
    }

    public void setGo_work_time(int go_work_time) {
        this.go_work_time = go_work_time;
    }

    public int getAfter_work_status_is_modify() {
        return after_work_status_is_modify;
    }

    public void setAfter_work_status_is_modify(int after_work_status_is_modify) {
        this.after_work_status_is_modify = after_work_status_is_modify;
    }

    public int getGo_work_status_is_modify() {
        return go_work_status_is_modify;
    }

    public void setGo_work_status_is_modify(int go_work_status_is_modify) {
        this.go_work_status_is_modify = go_work_status_is_modify;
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

    public int getIs_work_time() {
        return is_work_time;
    }

    public void setIs_work_time(int is_work_time) {
        this.is_work_time = is_work_time;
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

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWifi_data() {
        return wifi_data;
    }

    public void setWifi_data(String wifi_data) {
        this.wifi_data = wifi_data;
    }

    public String getCycle_name() {
        return cycle_name;
    }

    public void setCycle_name(String cycle_name) {
        this.cycle_name = cycle_name;
    }

    public int getWorking_status() {
        return working_status;
    }

    public void setWorking_status(int working_status) {
        this.working_status = working_status;
    }

    public long getGo_work_start_default() {
        return go_work_start_default;
    }

    public void setGo_work_start_default(long go_work_start_default) {
        this.go_work_start_default = go_work_start_default;
    }

    public long getGo_work_buffer_default() {
        return go_work_buffer_default;
    }

    public void setGo_work_buffer_default(long go_work_buffer_default) {
        this.go_work_buffer_default = go_work_buffer_default;
    }

    public double getAttendance_hour() {
        return attendance_hour;
    }

    public void setAttendance_hour(double attendance_hour) {
        this.attendance_hour = attendance_hour;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this record and
     * in any later parcel written from it.
     */
    public List<WifiDataArrayBean> getWifi_data_array() {
        return wifi_data_array;
    }

    public void setWifi_data_array(List<WifiDataArrayBean> wifi_data_array) {
        this.wifi_data_array = wifi_data_array;
    }

    /**
     * Every AttendanceBean reports item type 1, so an adapter that mixes it with other
     * MultiItemEntity types must map type 1 to this record's layout and keep that number free for
     * other types.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Fixed at level 1 in the expandable tree. Nothing from the AbstractExpandableItem superclass
     * is written to the parcel, so any expanded state or sub-items it holds are not carried across
     * a parcel round trip.
     */
    @Override
    public int getLevel() {
        return 1;
    }

    /**
     * One wifi entry with a MAC string and a name string, parcelled as MAC first and then name.
     */
    public static class WifiDataArrayBean implements Parcelable {
        public static final Creator<WifiDataArrayBean> CREATOR = new Creator<WifiDataArrayBean>() {
            @Override
            public WifiDataArrayBean createFromParcel(Parcel in) {
                return new WifiDataArrayBean(in);
            }

            @Override
            public WifiDataArrayBean[] newArray(int size) {
                return new WifiDataArrayBean[size];
            }
        };
        private String wifi_mac;
        private String wifi_name;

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

        /**
         * Order here, MAC then name, must match the Parcel constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.wifi_mac);
            dest.writeString(this.wifi_name);
        }

        public WifiDataArrayBean() {
        }

        /**
         * Reads MAC before name to mirror writeToParcel; swapping the two would swap the values
         * silently, since both are strings.
         */
        protected WifiDataArrayBean(Parcel in) {
            this.wifi_mac = in.readString();
            this.wifi_name = in.readString();
        }
    }
}

/*
 * Describes one selectable time slot and supplies the label a picker wheel shows for it, through
 * getPickerViewText.
 */
package com.calritia.snailshop.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

public class TaskAvailableTimeBean implements IPickerViewData {

    /**
     * time_index : 10:00
     * time_long : 10:00-10:30
     * split_time : 1
     */
    @SerializedName("default")
    private int defaultValue;
    private String time_index;
    private String time_long;
    /**
     * Not among the sample keys, so it stays 0 unless it is set.
     */
    private int time;
    private int split_time;

    public String getTime_index() {
        return time_index;
    }

    public void setTime_index(String time_index) {
        this.time_index = time_index;
    }

    public String getTime_long() {
        return time_long;
    }

    public void setTime_long(String time_long) {
        this.time_long = time_long;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getSplit_time() {
        return split_time;
    }

    public void setSplit_time(int split_time) {
        this.split_time = split_time;
    }

    /**
     * The picker shows the slot range from time_long, such as 10:00-10:30 in the sample, rather
     * than time_index. It returns null if time_long was never set.
     */
    @Override
    public String getPickerViewText() {
        return time_long;

    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }
}

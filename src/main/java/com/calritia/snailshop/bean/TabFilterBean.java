/*
 * Carries a list of filter tab definitions and lets it pass between components as a Parcelable.
 * The outer bean only wraps the list. Each TabBean writes its type, name, time pair and option
 * strings, and the outer writer emits the tabs in list order so the Parcel constructor can rebuild
 * them with TabBean.CREATOR.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 弹出下拉框使用示例
 */
public class TabFilterBean implements Parcelable {
    /**
     * May be null or empty; both come back unchanged after a trip through a Parcel.
     */
    private List<TabBean> tabs;

    public List<TabBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabBean> tabs) {
        this.tabs = tabs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Elements are written without class names, so reading must use TabBean.CREATOR rather
        // than readParcelable.
        dest.writeTypedList(this.tabs);
    }

    public TabFilterBean() {
    }

    protected TabFilterBean(Parcel in) {
        this.tabs = in.createTypedArrayList(TabBean.CREATOR);
    }

    public static final Creator<TabFilterBean> CREATOR = new Creator<TabFilterBean>() {
        @Override
        public TabFilterBean createFromParcel(Parcel source) {
            return new TabFilterBean(source);
        }

        @Override
        public TabFilterBean[] newArray(int size) {
            return new TabFilterBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One filter tab, holding a saved type code, a display name, a start and end time that both
     * default to 0, and a list of single-choice option labels such as the two in the sample.
     */
    public static class TabBean implements Parcelable {
        /**
         * type : 1 抽屉列表的保存类型
         * name : 持卡时间
         * startTime : 0
         * endTime : 0
         * singleFilters : [ "1个月","3个月"]
         */
        private int type;
        private String name;
        private long startTime;
        private long endTime;
        private List<String> singleFilters;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public List<String> getSingleFilters() {
            return singleFilters;
        }

        public void setSingleFilters(List<String> singleFilters) {
            this.singleFilters = singleFilters;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes an int, a String, two longs and then the string list. The Parcel constructor
            // reads them back in the same order.
            dest.writeInt(this.type);
            dest.writeString(this.name);
            dest.writeLong(this.startTime);
            dest.writeLong(this.endTime);
            dest.writeStringList(this.singleFilters);
        }

        public TabBean() {
        }

        protected TabBean(Parcel in) {
            this.type = in.readInt();
            this.name = in.readString();
            this.startTime = in.readLong();
            this.endTime = in.readLong();
            // Counterpart of writeStringList: it returns a new ArrayList, or null if null was
            // written.
            this.singleFilters = in.createStringArrayList();
        }

        public static final Creator<TabBean> CREATOR = new Creator<TabBean>() {
            @Override
            public TabBean createFromParcel(Parcel source) {
                return new TabBean(source);
            }

            @Override
            public TabBean[] newArray(int size) {
                return new TabBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}

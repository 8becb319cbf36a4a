/*
 * Models a paged poster list, where list holds poster entries and pager holds the page count and
 * the current page. Each ListBean is a Parcelable. writeToParcel and the Parcel constructor move
 * its fields one by one, sending box_ids and sources as generic values and kind_info as a
 * Java-serialized object. That is why SourcesBean and KindInfoBean implement Serializable. The
 * outer class and PagerBean are not Parcelable, so a Parcel can carry ListBean entries but not a
 * whole page.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PosterBean {
    private List<ListBean> list;
    private PagerBean pager;

    public List<ListBean> getList() {
        return list;
    }

    public PagerBean getPager() {
        return pager;
    }

    /**
     * Poster entry with setters for most scalar fields. name, tv_poster_id, id, mark, is_free,
     * level_icon, sources, category_name and kind_info have getters only, so they change only
     * through deserialization or the Parcel constructor.
     */
    public static class ListBean implements Parcelable {
        private int is_custom;
        private int poster_id;
        private int type;
        private int log_id;
        private String position;
        private long begin_time;
        private long end_time;
        private List<Integer> box_ids;
        private String logo;
        private String picture;
        private long duration;
        private String name;
        private int tv_poster_id;
        private int id;
        private int is_collection;
        private String mark;
        private int is_free;
        private String level_icon;
        private List<ListBean.SourcesBean> sources;
        private String category_name;
        /**
         * Written with writeSerializable, whose parameter type is Serializable, so KindInfoBean
         * must keep implementing it or writeToParcel will not compile.
         */
        private ListBean.KindInfoBean kind_info;

        public int getIs_custom() {
            return is_custom;
        }

        public void setIs_custom(int is_custom) {
            this.is_custom = is_custom;
        }

        public int getPoster_id() {
            return poster_id;
        }

        public void setPoster_id(int poster_id) {
            this.poster_id = poster_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getLog_id() {
            return log_id;
        }

        public void setLog_id(int log_id) {
            this.log_id = log_id;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(long begin_time) {
            this.begin_time = begin_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public List<Integer> getBox_ids() {
            return box_ids;
        }

        public void setBox_ids(List<Integer> box_ids) {
            this.box_ids = box_ids;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getName() {
            return name;
        }

        public int getTv_poster_id() {
            return tv_poster_id;
        }

        public int getId() {
            return id;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }

        public String getMark() {
            return mark;
        }

        public int getIs_free() {
            return is_free;
        }

        public String getLevel_icon() {
            return level_icon;
        }

        public List<ListBean.SourcesBean> getSources() {
            return sources;
        }

        public String getCategory_name() {
            return category_name;
        }

        public ListBean.KindInfoBean getKind_info() {
            return kind_info;
        }

        /**
         * Declared explicitly because adding the Parcel constructor removes the implicit no-arg
         * one; an entry built here starts with every field at 0 or null.
         */
        public ListBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in the same order as the reads in the Parcel constructor.
            dest.writeInt(this.is_custom);
            dest.writeInt(this.poster_id);
            dest.writeInt(this.type);
            dest.writeInt(this.log_id);
            dest.writeString(this.position);
            dest.writeLong(this.begin_time);
            dest.writeLong(this.end_time);
            // writeValue tags the list so readValue can rebuild it; a null box_ids is written as a
            // null tag and read back as null.
            dest.writeValue(this.box_ids);
            dest.writeString(this.logo);
            dest.writeString(this.picture);
            dest.writeLong(this.duration);
            dest.writeString(this.name);
            dest.writeInt(this.tv_poster_id);
            dest.writeInt(this.id);
            dest.writeInt(this.is_collection);
            dest.writeString(this.mark);
            dest.writeInt(this.is_free);
            dest.writeString(this.level_icon);
            dest.writeValue(this.sources);
            dest.writeString(this.category_name);
            // A null kind_info is written as a marker that readSerializable turns back into null.
            dest.writeSerializable(this.kind_info);
        }

        /**
         * Reads with the same types and in the same order that writeToParcel wrote. Adding,
         * dropping or moving a field on one side only shifts every later read and corrupts the
         * entry.
         */
        @SuppressWarnings("unchecked")
        protected ListBean(Parcel in) {
            this.is_custom = in.readInt();
            this.poster_id = in.readInt();
            this.type = in.readInt();
            this.log_id = in.readInt();
            this.position = in.readString();
            this.begin_time = in.readLong();
            this.end_time = in.readLong();
            // readValue returns an untyped List, hence the raw cast and the unchecked warning
            // suppressed on this constructor; the class loader lets readValue resolve class-typed
            // elements.
            this.box_ids = (List) in.readValue(getClass().getClassLoader());
            this.logo = in.readString();
            this.picture = in.readString();
            this.duration = in.readLong();
            this.name = in.readString();
            this.tv_poster_id = in.readInt();
            this.id = in.readInt();
            this.is_collection = in.readInt();
            this.mark = in.readString();
            this.is_free = in.readInt();
            this.level_icon = in.readString();
            this.sources = (List) in.readValue(getClass().getClassLoader());
            this.category_name = in.readString();
            // The cast object is a fresh copy rebuilt from bytes, not the instance that was
            // written.
            this.kind_info = (ListBean.KindInfoBean) in.readSerializable();
        }

        /**
         * Android calls createFromParcel to rebuild an entry through the protected constructor,
         * and newArray to size arrays of entries.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * Serializable so each element of sources can pass through Parcel.writeValue as a
         * serialized object.
         */
        public static class SourcesBean implements Serializable {
            private int type;

            public int getType() {
                return type;
            }
        }

        public static class KindInfoBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    /**
     * Paging info for the list; not Parcelable, so it never travels with the entries.
     */
    public static class PagerBean {
        private int pageCount;
        private int currentPage;

        public int getPageCount() {
            return pageCount;
        }

        public int getCurrentPage() {
            return currentPage;
        }
    }
}

/*
 * Describes a message category for a multi-type list adapter. getItemType returns the itemType
 * field to pick a row layout. Each category holds a name, a page type, an image, an unread count
 * and a list of subcategories. Subcategories are Parcelable so they can be handed to other Android
 * components, and their write and read order is kept in step. The unread counts on both levels
 * have setters, so they can change in place.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class MessageCategoryBean implements MultiItemEntity {
    private String name;
    private int page_type;
    private int id;
    private List<ListBean> list;
    private int no_read_count;
    /**
     * Has no setter here, so it keeps the value it held when the object was built. With none
     * assigned it is 0, which selects the adapter's type-0 layout.
     */
    private int itemType;
    private String image;

    public String getName() {
        return name;
    }

    public int getPage_type() {
        return page_type;
    }

    public int getId() {
        return id;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getNo_read_count() {
        return no_read_count;
    }

    public void setNo_read_count(int no_read_count) {
        this.no_read_count = no_read_count;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getImage() {
        return image;
    }

    /**
     * A subcategory that can be created directly from an id and a name, or rebuilt from a Parcel.
     */
    public static class ListBean implements Parcelable {
        private int id;
        private int no_read_count;
        private String name;

        /**
         * no_read_count is left at 0 when built through this constructor.
         */
        public ListBean(int id, String name) {
            this.id = id;
            this.name = name;
        }


        public int getId() {
            return id;
        }

        public int getNo_read_count() {
            return no_read_count;
        }

        public void setNo_read_count(int no_read_count) {
            this.no_read_count = no_read_count;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes int, int, string. The Parcel constructor reads in exactly this order, so both
            // must change together.
            dest.writeInt(this.id);
            dest.writeInt(this.no_read_count);
            dest.writeString(this.name);
        }

        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.no_read_count = in.readInt();
            this.name = in.readString();
        }

        /**
         * Used by the platform to rebuild subcategories and arrays from a Parcel.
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
    }
}

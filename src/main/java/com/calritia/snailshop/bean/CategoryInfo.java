/*
 * Models a category that can hold a list of ListBean entries, along with ids, names, a discount,
 * images, market_filter status and name, and an expanded flag. Both classes implement Parcelable.
 * The outer writeToParcel writes the list first with writeTypedList, and the Parcel constructor
 * reads it back with ListBean.CREATOR before the scalar fields, so the two methods must keep the
 * same order. Most fields have setters, so instances are built either from the convenience
 * constructors or by filling a default instance field by field.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class CategoryInfo implements Parcelable {
    private List<ListBean> list;
    private int category_id;
    private String pid;
    private String name;
    private int cash_category_type;
    private int market_filter_status;
    private String market_filter_name;
    /**
     * expanded is parcelled as a byte, so its value survives a round trip.
     */
    private boolean expanded;
    private double discount;
    private String image;
    private String skin_logo;

    /**
     * Only the id, name and market_filter_name are set. list, pid, discount, the images and the
     * flags stay at their defaults (null, 0, false).
     */
    public CategoryInfo(int category_id, String name, String market_filter_name) {
        this.category_id = category_id;
        this.name = name;
        this.market_filter_name = market_filter_name;
    }

    /**
     * Works like the three-argument constructor, but market_filter_name also stays null.
     */
    public CategoryInfo(int category_id, String name) {
        this.category_id = category_id;
        this.name = name;
    }

    public CategoryInfo() {
    }


    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * cash_category_type has no setter on the outer class; within this class it is assigned only
     * by the Parcel constructor.
     */
    public int getCash_category_type() {
        return cash_category_type;
    }

    public int getMarket_filter_status() {
        return market_filter_status;
    }

    public void setMarket_filter_status(int market_filter_status) {
        this.market_filter_status = market_filter_status;
    }

    public String getMarket_filter_name() {
        return market_filter_name;
    }

    public void setMarket_filter_name(String market_filter_name) {
        this.market_filter_name = market_filter_name;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getImage() {
        return image;
    }

    public String getSkin_logo() {
        return skin_logo;
    }

    public void setSkin_logo(String skin_logo) {
        this.skin_logo = skin_logo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is list, category_id, pid, name, cash_category_type, market_filter_status,
        // market_filter_name, expanded, discount, image, skin_logo; the constructor reads these 11
        // entries in the same order.
        dest.writeTypedList(this.list);
        dest.writeInt(this.category_id);
        dest.writeString(this.pid);
        dest.writeString(this.name);
        dest.writeInt(this.cash_category_type);
        dest.writeInt(this.market_filter_status);
        dest.writeString(this.market_filter_name);
        dest.writeByte(this.expanded ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.discount);
        dest.writeString(this.image);
        dest.writeString(this.skin_logo);
    }

    protected CategoryInfo(Parcel in) {
        // A null list was written as count -1 and comes back as null. Otherwise each element is
        // rebuilt by ListBean.CREATOR into a new ArrayList.
        this.list = in.createTypedArrayList(ListBean.CREATOR);
        this.category_id = in.readInt();
        this.pid = in.readString();
        this.name = in.readString();
        this.cash_category_type = in.readInt();
        this.market_filter_status = in.readInt();
        this.market_filter_name = in.readString();
        // Any nonzero byte reads as true, matching the 1 written for true.
        this.expanded = in.readByte() != 0;
        this.discount = in.readDouble();
        this.image = in.readString();
        this.skin_logo = in.readString();
    }

    public static final Creator<CategoryInfo> CREATOR = new Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel source) {
            return new CategoryInfo(source);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };

    /**
     * An entry with its own category_id, discount, selected flag, cash_category_type, name and
     * image; only image lacks a setter.
     */
    public static class ListBean implements Parcelable {
        private int category_id;
        private double discount;
        private boolean selected;
        private int cash_category_type;
        private String name;
        private String image;

        /**
         * Sets only the id and name. discount stays 0.0, selected false, cash_category_type 0 and
         * image null.
         */
        public ListBean(int category_id, String name) {
            this.category_id = category_id;
            this.name = name;
        }

        public ListBean() {
        }


        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getCash_category_type() {
            return cash_category_type;
        }

        public void setCash_category_type(int cash_category_type) {
            this.cash_category_type = cash_category_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as category_id, discount, selected, cash_category_type, name, image. The
            // Parcel constructor below must read the same six entries in that order, or every
            // later value is read from the wrong position.
            dest.writeInt(this.category_id);
            dest.writeDouble(this.discount);
            // selected travels as byte 1 or 0 and is restored as true for any nonzero byte.
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeInt(this.cash_category_type);
            dest.writeString(this.name);
            dest.writeString(this.image);
        }

        protected ListBean(Parcel in) {
            this.category_id = in.readInt();
            this.discount = in.readDouble();
            this.selected = in.readByte() != 0;
            this.cash_category_type = in.readInt();
            this.name = in.readString();
            this.image = in.readString();
        }

        /**
         * This CREATOR is the one the outer CategoryInfo constructor passes to
         * createTypedArrayList.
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

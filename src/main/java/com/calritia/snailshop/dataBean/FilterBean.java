/*
 * Filter group that can be passed as a Parcelable: a category title and a list of options of the
 * nested CategoryBean type. Inside this class the name CategoryBean means the nested type, not the
 * top-level dataBean.CategoryBean, so the list, writeTypedList and CREATOR all use the nested one.
 * Each option keeps its selected state across parceling.
 */
package com.calritia.snailshop.dataBean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class FilterBean implements Parcelable {
    private String category;
    private List<CategoryBean> categoryList;

    public FilterBean() {
    }


    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<CategoryBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryBean> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // null stays null rather than becoming empty.
        dest.writeTypedList(this.categoryList);
    }

    protected FilterBean(Parcel in) {
        this.category = in.readString();
        // Must use the nested CREATOR that matches what writeTypedList wrote; reading with another
        // type would misread the data.
        this.categoryList = in.createTypedArrayList(CategoryBean.CREATOR);
    }

    public static final Creator<FilterBean> CREATOR = new Creator<FilterBean>() {
        @Override
        public FilterBean createFromParcel(Parcel source) {
            return new FilterBean(source);
        }

        @Override
        public FilterBean[] newArray(int size) {
            return new FilterBean[size];
        }
    };

    public static class CategoryBean implements Parcelable {
        private String name;
        private String flag;
        private boolean selected;
        /**
         * Has no setter, so it is set only through the Parcel constructor.
         */
        private boolean single;

        public CategoryBean() {
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSingle() {
            return single;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.flag);
            // Booleans are written as bytes 1 or 0 and read back below as nonzero means true.
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeByte(this.single ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads in the same order as writeToParcel: name, flag, selected, single.
         */
        protected CategoryBean(Parcel in) {
            this.name = in.readString();
            this.flag = in.readString();
            this.selected = in.readByte() != 0;
            this.single = in.readByte() != 0;
        }

        public static final Creator<CategoryBean> CREATOR = new Creator<CategoryBean>() {
            @Override
            public CategoryBean createFromParcel(Parcel source) {
                return new CategoryBean(source);
            }

            @Override
            public CategoryBean[] newArray(int size) {
                return new CategoryBean[size];
            }
        };
    }
}

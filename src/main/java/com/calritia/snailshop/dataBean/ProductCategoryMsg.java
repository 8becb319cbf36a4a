/*
 * Represents a category as a name, a string id and an optional list of child categories, and
 * implements Parcelable so it can be written to and rebuilt from a Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in the same order (name, id, then the list), or
 * reading will misalign. Children go through the same CREATOR recursively, so nesting of any depth
 * is written depth-first.
 */
package com.calritia.snailshop.dataBean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class ProductCategoryMsg implements Parcelable {
    private String name;
    private String category_id;
    private ArrayList<ProductCategoryMsg> categoryList;

    public ProductCategoryMsg() {
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public ArrayList<ProductCategoryMsg> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<ProductCategoryMsg> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.category_id);
        dest.writeTypedList(this.categoryList);
    }

    protected ProductCategoryMsg(Parcel in) {
        this.name = in.readString();
        this.category_id = in.readString();
        // A null list is written as a marker and read back as null, so an absent child list
        // survives the round trip as null rather than empty.
        this.categoryList = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<ProductCategoryMsg> CREATOR = new Creator<ProductCategoryMsg>() {
        @Override
        public ProductCategoryMsg createFromParcel(Parcel source) {
            return new ProductCategoryMsg(source);
        }

        @Override
        public ProductCategoryMsg[] newArray(int size) {
            return new ProductCategoryMsg[size];
        }
    };
}

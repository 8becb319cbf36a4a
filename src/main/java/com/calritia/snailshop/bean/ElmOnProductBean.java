/*
 * Holds two lists of Integer values and makes them Parcelable, so the pair can be passed between
 * Android components. writeToParcel and the Parcel constructor handle the lists in the same order:
 * the no_bar_code list first, then the bar_code list.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ElmOnProductBean implements Parcelable {

    private List<Integer> no_bar_code_product_list;
    private List<Integer> bar_code_product_list;

    public List<Integer> getNo_bar_code_product_list() {
        return no_bar_code_product_list;
    }

    public void setNo_bar_code_product_list(List<Integer> no_bar_code_product_list) {
        this.no_bar_code_product_list = no_bar_code_product_list;
    }

    public List<Integer> getBar_code_product_list() {
        return bar_code_product_list;
    }

    public void setBar_code_product_list(List<Integer> bar_code_product_list) {
        this.bar_code_product_list = bar_code_product_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the constructor reads the first list back into no_bar_code_product_list,
        // so swapping these lines would swap the two lists.
        dest.writeList(this.no_bar_code_product_list);
        dest.writeList(this.bar_code_product_list);
    }

    public ElmOnProductBean() {
    }

    /**
     * Each field gets a new ArrayList before readList fills it, so after unparceling both fields
     * hold list objects, not null.
     */
    protected ElmOnProductBean(Parcel in) {
        this.no_bar_code_product_list = new ArrayList<Integer>();
        // Integer's class loader lets the Parcel resolve the boxed Integer elements.
        in.readList(this.no_bar_code_product_list, Integer.class.getClassLoader());
        this.bar_code_product_list = new ArrayList<Integer>();
        in.readList(this.bar_code_product_list, Integer.class.getClassLoader());
    }

    /**
     * The Android runtime uses this creator to rebuild the bean through the protected constructor.
     */
    public static final Parcelable.Creator<ElmOnProductBean> CREATOR = new Parcelable.Creator<ElmOnProductBean>() {
        @Override
        public ElmOnProductBean createFromParcel(Parcel source) {
            return new ElmOnProductBean(source);
        }

        @Override
        public ElmOnProductBean[] newArray(int size) {
            return new ElmOnProductBean[size];
        }
    };
}

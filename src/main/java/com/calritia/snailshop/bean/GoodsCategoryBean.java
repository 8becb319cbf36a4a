/*
 * Groups a category id and name with a list of sub-entries, a product count and a percentage. The
 * sub-entry type implements Parcelable, so it can be written to and rebuilt from an Android
 * Parcel, and MultiItemEntity with a fixed type 0; it carries selection, discount and pid fields.
 * The outer class is not Parcelable, so single sub-entries can be parcelled but a whole group
 * cannot.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class GoodsCategoryBean {
    private String name;
    private int category_id;
    private List<ListBean> list;
    private int products_num;
    private double percentage;

    /**
     * The only constructor; list and percentage start as null and 0.0 until their setters run, and
     * products_num has no setter, so it stays 0.
     */
    public GoodsCategoryBean(int category_id, String name) {
        this.category_id = category_id;
        this.name = name;
    }


    public String getName() {
        return name;
    }

    public int getCategory_id() {
        return category_id;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getProducts_num() {
        return products_num;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    /**
     * Every field except pid has a setter; among this class's methods, pid is assigned only by the
     * Parcel constructor.
     */
    public static class ListBean implements MultiItemEntity, Parcelable {
        private String name;
        private int category_id;
        private int discountId;
        private double discount;
        private int products_num;
        private boolean choosed;
        private String pid;

        public ListBean(int category_id, String name, int products_num) {
            this.category_id = category_id;
            this.name = name;
            this.products_num = products_num;
        }

        public ListBean() {
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public int getDiscountId() {
            return discountId;
        }

        public void setDiscountId(int discountId) {
            this.discountId = discountId;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public int getProducts_num() {
            return products_num;
        }

        public void setProducts_num(int products_num) {
            this.products_num = products_num;
        }

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }

        public String getPid() {
            return pid;
        }

        /**
         * Constant 0, so every sub-entry maps to the same view type in a multi-item adapter.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven fields in a fixed order that the Parcel constructor below reads back,
         * so the two must change together. Example: choosed true writes byte 1, and the reader
         * turns any nonzero byte back into true.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeInt(this.category_id);
            dest.writeInt(this.discountId);
            dest.writeDouble(this.discount);
            dest.writeInt(this.products_num);
            dest.writeByte(this.choosed ? (byte) 1 : (byte) 0);
            dest.writeString(this.pid);
        }

        /**
         * Reading a field out of order shifts every later read; reading discount before
         * discountId, for instance, would combine the int with half of the double.
         */
        protected ListBean(Parcel in) {
            this.name = in.readString();
            this.category_id = in.readInt();
            this.discountId = in.readInt();
            this.discount = in.readDouble();
            this.products_num = in.readInt();
            this.choosed = in.readByte() != 0;
            this.pid = in.readString();
        }

        /**
         * Lets the framework rebuild instances from a parcel; newArray(3) gives an array of three
         * null slots for it to fill.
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

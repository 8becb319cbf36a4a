/*
 * Models a shopping cart as a tree. The top-level totals and an address sit above a list of
 * per-store groups, and each group holds its own totals and a list of products. Parcelling walks
 * the same tree: writeToParcel writes the top-level values, writeTypedList calls each
 * StoreInfoBean.writeToParcel, which writes that store's products in turn, and reading rebuilds
 * each level through its CREATOR. At every level the read order must match the write order, and
 * ProductBean and ShopAddressBean must be Parcelable for this to compile.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MarketSquareCartBean implements Parcelable {

    private int shop_id;
    private int store_id;
    private double actual_price;
    private int total_num;
    private int choice_num;
    /**
     * The totals and flags are stored as they are set. Nothing here recomputes actual_price,
     * total_num or choice_num from store_info, so they can drift from the list if only one side is
     * updated.
     */
    private int is_all_choice;
    /**
     * This list may be null. writeTypedList writes a null marker, and createTypedArrayList then
     * returns null, so null comes back as null and an empty list comes back empty.
     */
    private List<StoreInfoBean> store_info;
    private double freight_price;
    private double total_weight;
    private double total_discount_price;
    private ShopAddressBean address;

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

    public double getActual_price() {
        return actual_price;
    }

    public void setActual_price(double actual_price) {
        this.actual_price = actual_price;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getChoice_num() {
        return choice_num;
    }

    public void setChoice_num(int choice_num) {
        this.choice_num = choice_num;
    }

    public int getIs_all_choice() {
        return is_all_choice;
    }

    public void setIs_all_choice(int is_all_choice) {
        this.is_all_choice = is_all_choice;
    }

    public List<StoreInfoBean> getStore_info() {
        return store_info;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show through this bean.
     */
    public void setStore_info(List<StoreInfoBean> store_info) {
        this.store_info = store_info;
    }

    public double getFreight_price() {
        return freight_price;
    }

    public void setFreight_price(double freight_price) {
        this.freight_price = freight_price;
    }

    public double getTotal_weight() {
        return total_weight;
    }

    public void setTotal_weight(double total_weight) {
        this.total_weight = total_weight;
    }

    public double getTotal_discount_price() {
        return total_discount_price;
    }

    public void setTotal_discount_price(double total_discount_price) {
        this.total_discount_price = total_discount_price;
    }

    public ShopAddressBean getAddress() {
        return address;
    }

    public void setAddress(ShopAddressBean address) {
        this.address = address;
    }

    /**
     * A per-store group that parcels on its own. The outer bean's constructor uses this class's
     * CREATOR to rebuild each element of store_info.
     */
    public static class StoreInfoBean implements Parcelable {

        private int shop_id;
        private int store_id;
        private String store_name;
        private String store_logo;
        private int is_choice;
        private double freight_price;
        private double product_price;
        private double actual_price;
        private double total_weight;
        private int total_num;
        private String mark;
        private List<ProductBean> products;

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

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }

        public int getIs_choice() {
            return is_choice;
        }

        public void setIs_choice(int is_choice) {
            this.is_choice = is_choice;
        }

        public double getFreight_price() {
            return freight_price;
        }

        public void setFreight_price(double freight_price) {
            this.freight_price = freight_price;
        }

        public double getProduct_price() {
            return product_price;
        }

        public void setProduct_price(double product_price) {
            this.product_price = product_price;
        }

        public double getActual_price() {
            return actual_price;
        }

        public void setActual_price(double actual_price) {
            this.actual_price = actual_price;
        }

        public double getTotal_weight() {
            return total_weight;
        }

        public void setTotal_weight(double total_weight) {
            this.total_weight = total_weight;
        }

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public List<ProductBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductBean> products) {
            this.products = products;
        }


        /**
         * This constructor is needed alongside the protected Parcel constructor, because declaring
         * that one removes the implicit no-argument constructor.
         */
        public StoreInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.shop_id);
            dest.writeInt(this.store_id);
            dest.writeString(this.store_name);
            dest.writeString(this.store_logo);
            dest.writeInt(this.is_choice);
            dest.writeDouble(this.freight_price);
            dest.writeDouble(this.product_price);
            dest.writeDouble(this.actual_price);
            dest.writeDouble(this.total_weight);
            dest.writeInt(this.total_num);
            dest.writeString(this.mark);
            // Each product is written through its own writeToParcel, preceded by the list size, or
            // by a null marker when products is null.
            dest.writeTypedList(this.products);
        }

        protected StoreInfoBean(Parcel in) {
            this.shop_id = in.readInt();
            this.store_id = in.readInt();
            this.store_name = in.readString();
            this.store_logo = in.readString();
            this.is_choice = in.readInt();
            this.freight_price = in.readDouble();
            this.product_price = in.readDouble();
            this.actual_price = in.readDouble();
            this.total_weight = in.readDouble();
            this.total_num = in.readInt();
            this.mark = in.readString();
            // Reads the size written by writeTypedList and rebuilds each product with
            // ProductBean.CREATOR.
            this.products = in.createTypedArrayList(ProductBean.CREATOR);
        }

        public static final Creator<StoreInfoBean> CREATOR = new Creator<StoreInfoBean>() {
            @Override
            public StoreInfoBean createFromParcel(Parcel source) {
                return new StoreInfoBean(source);
            }

            @Override
            public StoreInfoBean[] newArray(int size) {
                return new StoreInfoBean[size];
            }
        };
    }


    /**
     * Leaves the numbers at zero and store_info and address at null until they are set.
     */
    public MarketSquareCartBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shop_id);
        dest.writeInt(this.store_id);
        dest.writeDouble(this.actual_price);
        dest.writeInt(this.total_num);
        dest.writeInt(this.choice_num);
        dest.writeInt(this.is_all_choice);
        dest.writeTypedList(this.store_info);
        dest.writeDouble(this.freight_price);
        dest.writeDouble(this.total_weight);
        dest.writeDouble(this.total_discount_price);
        // writeParcelable records the class name before the object's data, and it also handles a
        // null address.
        dest.writeParcelable(this.address, flags);
    }

    protected MarketSquareCartBean(Parcel in) {
        this.shop_id = in.readInt();
        this.store_id = in.readInt();
        this.actual_price = in.readDouble();
        this.total_num = in.readInt();
        this.choice_num = in.readInt();
        this.is_all_choice = in.readInt();
        this.store_info = in.createTypedArrayList(StoreInfoBean.CREATOR);
        this.freight_price = in.readDouble();
        this.total_weight = in.readDouble();
        this.total_discount_price = in.readDouble();
        // readParcelable creates the object from the class name it recorded, so it needs a class
        // loader that can find ShopAddressBean, and it returns null if null was written.
        this.address = in.readParcelable(ShopAddressBean.class.getClassLoader());
    }

    /**
     * Android finds this field by name. The cart itself can therefore travel in an Intent or
     * Bundle with its whole store and product tree.
     */
    public static final Creator<MarketSquareCartBean> CREATOR = new Creator<MarketSquareCartBean>() {
        @Override
        public MarketSquareCartBean createFromParcel(Parcel source) {
            return new MarketSquareCartBean(source);
        }

        @Override
        public MarketSquareCartBean[] newArray(int size) {
            return new MarketSquareCartBean[size];
        }
    };
}

/*
 * Represents a purchase order summary: brand, shop and store ids, list and actual prices, total
 * count, freight, total weight, a delivery address and the ordered products. Besides plain getters
 * and setters it is Parcelable, nesting the address as a ShopAddressBean parcelable and the
 * products as a typed list of ProductBean. Both of those classes must therefore be Parcelable
 * themselves. The writer and the Parcel constructor walk the ten fields in one shared order.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PurchaseOrderBean implements Parcelable {

    /**
     * brand_id : 10007
     * shop_id : 3816
     * store_id : 3
     * product_price : 0.02
     * actual_price : 0.03
     * total_num : 1
     * freight_price : 0
     * total_weight : 0.9
     * address : {"user_address_id":131,"province":"安徽省","city":"合肥市","district":"经济技术开发区","address":"安徽省合肥市经济技术开发区","is_default":1}
     * products : [{"order_id":6888,"product_id":10597,"product_title":"元素小钱包","product_image":"/uploads/images/201709/1506062640135468.jpg","sku":"元素小钱包","price":0.02,"discount_price":0.01,"number":1,"spec_value":"","skuSpecValue":[],"product_number":1}]
     */

    /**
     * 品牌商ID
     */
    private int brand_id;
    /**
     * 门店ID
     */
    private int shop_id;
    /**
     * 门店ID
     */
    private int store_id;
    /**
     * 原价
     */
    private double product_price;
    /**
     * 实际价
     */
    private double actual_price;
    /**
     * 总数量
     */
    private int total_num;
    /**
     * 运费
     */
    private double freight_price;
    /**
     * 总重量
     */
    private double total_weight;
    /**
     * address : {"user_address_id":131,"province":"安徽省","city":"合肥市","district":"经济技术开发区","address":"安徽省合肥市经济技术开发区","is_default":1}
     */

    /**
     * 门店地址
     */
    private ShopAddressBean address;
    /**
     * order_id : 6888
     * product_id : 10597
     * product_title : 元素小钱包
     * product_image : /uploads/images/201709/1506062640135468.jpg
     * sku : 元素小钱包
     * price : 0.02
     * discount_price : 0.01
     * number : 1
     * spec_value :
     * skuSpecValue : []
     * product_number : 1
     */

    private List<ProductBean> products;

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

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

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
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

    public ShopAddressBean getAddress() {
        return address;
    }

    public void setAddress(ShopAddressBean address) {
        this.address = address;
    }

    /**
     * Returns the live list, so callers that add or remove products change this order directly.
     */
    public List<ProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Empty constructor for code that builds the bean and fills it through setters; fields keep
     * Java defaults until set.
     */
    public PurchaseOrderBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.brand_id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.store_id);
        dest.writeDouble(this.product_price);
        dest.writeDouble(this.actual_price);
        dest.writeInt(this.total_num);
        dest.writeDouble(this.freight_price);
        dest.writeDouble(this.total_weight);
        // writeParcelable records the concrete class name before the data, so a null address is
        // allowed and comes back as null. The flags are passed through to the address's own
        // writeToParcel.
        dest.writeParcelable(this.address, flags);
        // writeTypedList writes a length (-1 for a null list) and then each ProductBean through
        // its own writeToParcel; a null element is marked and restored as null.
        dest.writeTypedList(this.products);
    }

    protected PurchaseOrderBean(Parcel in) {
        this.brand_id = in.readInt();
        this.shop_id = in.readInt();
        this.store_id = in.readInt();
        this.product_price = in.readDouble();
        this.actual_price = in.readDouble();
        this.total_num = in.readInt();
        this.freight_price = in.readDouble();
        this.total_weight = in.readDouble();
        // The class loader of ShopAddressBean lets readParcelable resolve the class name written
        // above; the framework's default loader cannot find app classes.
        this.address = in.readParcelable(ShopAddressBean.class.getClassLoader());
        // Uses ProductBean.CREATOR directly, matching the untagged elements that writeTypedList
        // produced. The result is a new ArrayList, or null if a null list was written.
        this.products = in.createTypedArrayList(ProductBean.CREATOR);
    }

    public static final Parcelable.Creator<PurchaseOrderBean> CREATOR = new Parcelable.Creator<PurchaseOrderBean>() {
        @Override
        public PurchaseOrderBean createFromParcel(Parcel source) {
            return new PurchaseOrderBean(source);
        }

        @Override
        public PurchaseOrderBean[] newArray(int size) {
            return new PurchaseOrderBean[size];
        }
    };
}

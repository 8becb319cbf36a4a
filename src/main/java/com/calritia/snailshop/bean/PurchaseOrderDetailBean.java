/*
 * Holds one purchase order's full details (ids, payment way, prices, refund data, timestamps,
 * brand info, address, distribution info and ordered products) and doubles as the top-level row of
 * an expandable list in the BaseRecyclerViewAdapterHelper library. The products list is the single
 * source of the row's children: getSubItems copies it into the base class's mSubItems before
 * returning, and setSubItems writes both. getItemType and getLevel report a fixed header type at
 * level 0. The Parcelable code moves thirty fields in one fixed order, with the address and
 * distribution info as nested parcelables and products as a typed ProductBean list.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The generic parameter ProductBean fixes the child type that the expandable adapter sees under
 * this row.
 */
public class PurchaseOrderDetailBean extends AbstractExpandableItem<ProductBean> implements MultiItemEntity,Parcelable {
    /**
     * order_id : 2187
     * shop_id : 3
     * store_id : 2
     * brand_id : 10011
     * pay_way : 1
     * price : 29.17
     * actual_price : 1
     * refund_price : 0
     * order_time : 1514711506
     * refund_time : 0
     * mark :
     * desc :
     * brand_name :
     * brand_phone :
     * created : 1514711506
     * is_batch_refund : 0
     * status : 1
     * updated : 1514802744
     * freight_price : 0
     * order_address : {"shop_address_id":34,"detail":"","province":"安徽省","city":"合肥市","district":"经济技术开发区","address":"安徽省合肥市经济技术开发区"}
     * opt_user_id : 0
     * product_number : 4
     * total_discount_price : 29.17
     * discount_amount : 28.17
     * total_weight : 64
     * compose_image :
     * pay_way_name : 积分在线支付
     * products : [{"order_product_id":3230,"order_id":2187,"product_id":15993,"product_title":"金博士泰迪软雀","product_image":"/uploads/images/201711/1509442575765030.png","spec_value":"规格:王者;","skuSpecValue":[{"spec_name":"规格","spec_value":"王者"}],"price":"0","discount_price":"20","number":1,"refund_number":0,"weight":250,"is_integrity":0,"created":0,"updated":0,"product_number":1}]
     */

    private int order_id;
    private int shop_id;
    private int store_id;
    private int brand_id;
    private int pay_way;
    private double price;
    /**
     * price, actual_price and refund_price are doubles stored as given; no sum or difference is
     * computed from them here.
     */
    private double actual_price;
    private double refund_price;
    /**
     * order_time, refund_time, created and updated are held as int and parcelled with
     * writeInt/readInt, so each takes four bytes in the parcel.
     */
    private int order_time;
    private int refund_time;
    private String mark;
    private String desc;
    private String brand_name;
    private String brand_phone;
    private int created;
    private int is_batch_refund;
    private int status;
    private int updated;
    private double freight_price;
    /**
     * shop_address_id : 34
     * detail :
     * province : 安徽省
     * city : 合肥市
     * district : 经济技术开发区
     * address : 安徽省合肥市经济技术开发区
     */

    private ShopAddressBean order_address;
    private int opt_user_id;
    private int product_number;
    private double total_discount_price;//总折扣额
    private double discount_amount;//折扣额
    private double total_weight;
    private String compose_image;
    private String pay_way_name;//支付方式
    private String brand_image;

    public String getBrand_image() {
        return brand_image;
    }

    public void setBrand_image(String brand_image) {
        this.brand_image = brand_image;
    }

    public double getTotal_weight() {
        return total_weight;
    }

    public void setTotal_weight(double total_weight) {
        this.total_weight = total_weight;
    }

    public String getCompose_image() {
        return compose_image;
    }

    public void setCompose_image(String compose_image) {
        this.compose_image = compose_image;
    }

    /**
     * 配送单信息
     */
    private OrderDistributionBean order_distribution;

    public OrderDistributionBean getOrder_distribution() {
        return order_distribution;
    }

    public void setOrder_distribution(OrderDistributionBean order_distribution) {
        this.order_distribution = order_distribution;
    }

    /**
     * order_product_id : 3230
     * order_id : 2187
     * product_id : 15993
     * product_title : 金博士泰迪软雀
     * product_image : /uploads/images/201711/1509442575765030.png
     * spec_value : 规格:王者;
     * skuSpecValue : [{"spec_name":"规格","spec_value":"王者"}]
     * price : 0
     * discount_price : 20
     * number : 1
     * refund_number : 0
     * weight : 250
     * is_integrity : 0
     * created : 0
     * updated : 0
     * product_number : 1
     */

    private List<ProductBean> products;



    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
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

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getPay_way() {
        return pay_way;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getActual_price() {
        return actual_price;
    }

    public void setActual_price(double actual_price) {
        this.actual_price = actual_price;
    }

    public double getRefund_price() {
        return refund_price;
    }

    public void setRefund_price(double refund_price) {
        this.refund_price = refund_price;
    }

    public int getOrder_time() {
        return order_time;
    }

    public void setOrder_time(int order_time) {
        this.order_time = order_time;
    }

    public int getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(int refund_time) {
        this.refund_time = refund_time;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_phone() {
        return brand_phone;
    }

    public void setBrand_phone(String brand_phone) {
        this.brand_phone = brand_phone;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getIs_batch_refund() {
        return is_batch_refund;
    }

    public void setIs_batch_refund(int is_batch_refund) {
        this.is_batch_refund = is_batch_refund;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public double getFreight_price() {
        return freight_price;
    }

    public void setFreight_price(double freight_price) {
        this.freight_price = freight_price;
    }

    public ShopAddressBean getOrder_address() {
        return order_address;
    }

    public void setOrder_address(ShopAddressBean order_address) {
        this.order_address = order_address;
    }

    public int getOpt_user_id() {
        return opt_user_id;
    }

    public void setOpt_user_id(int opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public int getProduct_number() {
        return product_number;
    }

    public void setProduct_number(int product_number) {
        this.product_number = product_number;
    }

    public double getTotal_discount_price() {
        return total_discount_price;
    }

    public void setTotal_discount_price(double total_discount_price) {
        this.total_discount_price = total_discount_price;
    }

    public double getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(double discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getPay_way_name() {
        return pay_way_name;
    }

    public void setPay_way_name(String pay_way_name) {
        this.pay_way_name = pay_way_name;
    }

    /**
     * Returns the same list object that getSubItems hands to the adapter, so a change made through
     * either reference is seen by both.
     */
    public List<ProductBean> getProducts() {
        return products;
    }

    /**
     * Replaces only products. The base class's mSubItems picks up the new list the next time
     * getSubItems is called, or at once if setSubItems is used instead.
     */
    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }


    @Override
    public void setSubItems(List<ProductBean> subItems) {
        // Stores the children in products first so the parcel and getProducts see them, then lets
        // the base class keep its own reference; both now point at the same list.
        this.products = subItems;
        super.setSubItems(subItems);
    }

    @Override
    public List<ProductBean> getSubItems() {
        // Resyncs mSubItems with products on every call and returns it through the base
        // implementation, so a list set through setProducts or restored from a parcel is what the
        // adapter expands. For example, right after unparcelling, products holds the restored list
        // while mSubItems is still unset, and the first call here copies it over. If products is
        // null, the base field becomes null too.
        mSubItems = products;
        return super.getSubItems();
    }

    /**
     * Row type value returned by getItemType for every instance of this class.
     */
    public static final int HEAD_ITEM = 0;
    /**
     * A second, distinct type value beside HEAD_ITEM; getItemType here never returns it.
     */
    public static final int SUB_ITEM = 1;

    @Override
    public int getItemType() {
        // Always HEAD_ITEM, so a multi-type adapter lays out every instance of this class with the
        // layout registered for type 0.
        return HEAD_ITEM;
    }

    @Override
    public int getLevel() {
        // Fixed at level 0, the outermost level of the expandable hierarchy.
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Empty constructor; fields keep Java defaults (0 or null) until they are set.
     */
    public PurchaseOrderDetailBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor line for line: nineteen plain fields, the
        // address, five more numbers, three strings, the distribution info, then products.
        dest.writeInt(this.order_id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.store_id);
        dest.writeInt(this.brand_id);
        dest.writeInt(this.pay_way);
        dest.writeDouble(this.price);
        dest.writeDouble(this.actual_price);
        dest.writeDouble(this.refund_price);
        dest.writeInt(this.order_time);
        dest.writeInt(this.refund_time);
        dest.writeString(this.mark);
        dest.writeString(this.desc);
        dest.writeString(this.brand_name);
        dest.writeString(this.brand_phone);
        dest.writeInt(this.created);
        dest.writeInt(this.is_batch_refund);
        dest.writeInt(this.status);
        dest.writeInt(this.updated);
        dest.writeDouble(this.freight_price);
        // Nested parcelables are written with their class name, so a null address or a null
        // distribution info survives the round trip as null.
        dest.writeParcelable(this.order_address, flags);
        dest.writeInt(this.opt_user_id);
        dest.writeInt(this.product_number);
        dest.writeDouble(this.total_discount_price);
        dest.writeDouble(this.discount_amount);
        dest.writeDouble(this.total_weight);
        dest.writeString(this.compose_image);
        dest.writeString(this.pay_way_name);
        dest.writeString(this.brand_image);
        // Requires OrderDistributionBean to be Parcelable; its own write and read order become
        // part of this parcel's layout.
        dest.writeParcelable(this.order_distribution, flags);
        // Only products is written for the children. The base class's mSubItems is not written,
        // and getSubItems rebuilds it from products after reading.
        dest.writeTypedList(this.products);
    }

    protected PurchaseOrderDetailBean(Parcel in) {
        this.order_id = in.readInt();
        this.shop_id = in.readInt();
        this.store_id = in.readInt();
        this.brand_id = in.readInt();
        this.pay_way = in.readInt();
        this.price = in.readDouble();
        this.actual_price = in.readDouble();
        this.refund_price = in.readDouble();
        this.order_time = in.readInt();
        this.refund_time = in.readInt();
        this.mark = in.readString();
        this.desc = in.readString();
        this.brand_name = in.readString();
        this.brand_phone = in.readString();
        this.created = in.readInt();
        this.is_batch_refund = in.readInt();
        this.status = in.readInt();
        this.updated = in.readInt();
        this.freight_price = in.readDouble();
        // Each nested read uses the loader of the expected class so that the class name written by
        // writeParcelable can be resolved.
        this.order_address = in.readParcelable(ShopAddressBean.class.getClassLoader());
        this.opt_user_id = in.readInt();
        this.product_number = in.readInt();
        this.total_discount_price = in.readDouble();
        this.discount_amount = in.readDouble();
        this.total_weight = in.readDouble();
        this.compose_image = in.readString();
        this.pay_way_name = in.readString();
        this.brand_image = in.readString();
        this.order_distribution = in.readParcelable(OrderDistributionBean.class.getClassLoader());
        // createTypedArrayList builds a fresh ArrayList through ProductBean.CREATOR, or returns
        // null if a null list was written.
        this.products = in.createTypedArrayList(ProductBean.CREATOR);
    }

    public static final Creator<PurchaseOrderDetailBean> CREATOR = new Creator<PurchaseOrderDetailBean>() {
        @Override
        public PurchaseOrderDetailBean createFromParcel(Parcel source) {
            return new PurchaseOrderDetailBean(source);
        }

        @Override
        public PurchaseOrderDetailBean[] newArray(int size) {
            return new PurchaseOrderDetailBean[size];
        }
    };
}

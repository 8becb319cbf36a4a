/*
 * Represents one order with its buyer and seller ids, amounts, status integers, address,
 * distribution data and products. The same object can fill an expandable list and be passed
 * through a Parcel. Through AbstractExpandableItem and MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, each order is a top-level row whose children are its ProductBean
 * products. The products field is the single source for those children: setSubItems writes it, and
 * getSubItems copies it into the parent's mSubItems before returning. writeToParcel and the Parcel
 * constructor must move the fields in the same order.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The type parameter ProductBean fixes the child row type; expanding the order shows the products
 * list as its sub-items.
 */
public class MarketOrderDetailBean extends AbstractExpandableItem<ProductBean> implements MultiItemEntity, Parcelable {
    /**
     * HEAD_ITEM and SUB_ITEM name item type values. getItemType returns 0, which equals HEAD_ITEM,
     * for every order.
     */
    public static final int HEAD_ITEM = 0;
    public static final int SUB_ITEM = 1;
    private int order_id;
    private int buy_shop_id;
    private int buy_store_id;
    private int sell_shop_id;
    private int sell_store_id;
    private int brand_id;
    private int pay_way;
    private int action;
    /**
     * price, actual_price and refund_price are double, so arithmetic on them can carry binary
     * rounding error. Round them before display or comparison.
     */
    private double price;
    private double actual_price;
    private double refund_price;
    private int order_time;
    private int refund_time;
    private String mark;
    private String desc;
    private String store_name;
    private String store_phone;
    private String brand_name;
    private String brand_phone;
    private String compose_order_id;
    private int created;
    private int is_batch_refund;
    private int status;
    private int is_read;
    private int updated;
    private double freight_price;
    /**
     * Written with writeParcelable, so ShopAddressBean must itself be Parcelable. A null address
     * is written as a null marker and read back as null.
     */
    private ShopAddressBean order_address;
    private int opt_user_id;
    private int product_number;
    private double total_discount_price;
    private double discount_amount;
    private double total_weight;
    private String compose_image;
    private String pay_way_name;
    private String expire_notice;
    /**
     * Handled the same way as order_address: it must be Parcelable and may be null through the
     * Parcel round trip.
     */
    private OrderDistributionBean order_distribution;

    public String getExpire_notice() {
        return expire_notice;
    }

    public void setExpire_notice(String expire_notice) {
        this.expire_notice = expire_notice;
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

    public OrderDistributionBean getOrder_distribution() {
        return order_distribution;
    }

    public void setOrder_distribution(OrderDistributionBean order_distribution) {
        this.order_distribution = order_distribution;
    }

    public int getOrder_id() {
        return order_id;
    }



    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getCompose_order_id() {
        return compose_order_id;
    }

    public void setCompose_order_id(String compose_order_id) {
        this.compose_order_id = compose_order_id;
    }

    public int getBuy_shop_id() {
        return buy_shop_id;
    }

    public void setBuy_shop_id(int buy_shop_id) {
        this.buy_shop_id = buy_shop_id;
    }

    public int getBuy_store_id() {
        return buy_store_id;
    }

    public void setBuy_store_id(int buy_store_id) {
        this.buy_store_id = buy_store_id;
    }

    public int getSell_shop_id() {
        return sell_shop_id;
    }

    public void setSell_shop_id(int sell_shop_id) {
        this.sell_shop_id = sell_shop_id;
    }

    public int getSell_store_id() {
        return sell_store_id;
    }

    public void setSell_store_id(int sell_store_id) {
        this.sell_store_id = sell_store_id;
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

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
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

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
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

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public void setStore_phone(String store_phone) {
        this.store_phone = store_phone;
    }

    public String getPay_way_name() {
        return pay_way_name;
    }

    public void setPay_way_name(String pay_way_name) {
        this.pay_way_name = pay_way_name;
    }

    /**
     * Backing list for both getProducts and the expandable sub-items. It is declared here, below
     * the other accessors, but is stored and parceled like the other fields.
     */
    private List<ProductBean> products;

    public List<ProductBean> getProducts() {
        return products;
    }

    /**
     * Only replaces products; the parent's mSubItems catches up on the next getSubItems call. Code
     * that reads mSubItems without that call may still see the old list.
     */
    public void setProducts(List<ProductBean> order_products) {
        this.products = order_products;
    }

    /**
     * Keeps products and the parent's own list pointing at the same List, so getProducts and the
     * expandable adapter see identical children.
     */
    @Override
    public void setSubItems(List<ProductBean> items) {
        this.products = items;
        super.setSubItems(items);
    }

    @Override
    public List<ProductBean> getSubItems() {
        // Copying products into mSubItems first means a list set through setProducts or rebuilt
        // from a Parcel still reaches the adapter, even though neither path calls setSubItems.
        mSubItems = products;
        return super.getSubItems();
    }

    /**
     * Every order reports type 0, so an adapter that maps types to layouts shows all orders with
     * the layout registered for 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 marks the order as a top-level row in the expandable hierarchy.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one; code
     * that creates an empty order and then calls setters relies on it.
     */
    public MarketOrderDetailBean() {
    }


    @Override
    public int describeContents() {
        // 0 means none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is fixed, and the Parcel constructor reads it in the same order, because a
        // Parcel stores values without names. If order_id (5) and buy_shop_id (7) were read in
        // swapped order, buy_shop_id would become 5. Reading a double where an int was written is
        // worse, because it shifts every later value.
        dest.writeInt(this.order_id);
        dest.writeInt(this.buy_shop_id);
        dest.writeInt(this.buy_store_id);
        dest.writeInt(this.sell_shop_id);
        dest.writeInt(this.sell_store_id);
        dest.writeInt(this.brand_id);
        dest.writeInt(this.pay_way);
        dest.writeInt(this.action);
        dest.writeDouble(this.price);
        dest.writeDouble(this.actual_price);
        dest.writeDouble(this.refund_price);
        dest.writeInt(this.order_time);
        dest.writeInt(this.refund_time);
        // writeString accepts null and readString returns it as null, so unset text fields survive
        // the round trip.
        dest.writeString(this.mark);
        dest.writeString(this.desc);
        dest.writeString(this.store_name);
        dest.writeString(this.store_phone);
        dest.writeString(this.brand_name);
        dest.writeString(this.brand_phone);
        dest.writeString(this.compose_order_id);
        dest.writeInt(this.created);
        dest.writeInt(this.is_batch_refund);
        dest.writeInt(this.status);
        dest.writeInt(this.is_read);
        dest.writeInt(this.updated);
        dest.writeDouble(this.freight_price);
        dest.writeParcelable(this.order_address, flags);
        dest.writeInt(this.opt_user_id);
        dest.writeInt(this.product_number);
        dest.writeDouble(this.total_discount_price);
        dest.writeDouble(this.discount_amount);
        dest.writeDouble(this.total_weight);
        dest.writeString(this.compose_image);
        dest.writeString(this.pay_way_name);
        dest.writeString(this.expire_notice);
        dest.writeParcelable(this.order_distribution, flags);
        // Products go last. writeTypedList writes each ProductBean through its own writeToParcel,
        // and a null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.products);
    }

    /**
     * Mirror of writeToParcel: any field added there must be read here at the same position and
     * with the matching read method.
     */
    protected MarketOrderDetailBean(Parcel in) {
        this.order_id = in.readInt();
        this.buy_shop_id = in.readInt();
        this.buy_store_id = in.readInt();
        this.sell_shop_id = in.readInt();
        this.sell_store_id = in.readInt();
        this.brand_id = in.readInt();
        this.pay_way = in.readInt();
        this.action = in.readInt();
        this.price = in.readDouble();
        this.actual_price = in.readDouble();
        this.refund_price = in.readDouble();
        this.order_time = in.readInt();
        this.refund_time = in.readInt();
        this.mark = in.readString();
        this.desc = in.readString();
        this.store_name = in.readString();
        this.store_phone = in.readString();
        this.brand_name = in.readString();
        this.brand_phone = in.readString();
        this.compose_order_id = in.readString();
        this.created = in.readInt();
        this.is_batch_refund = in.readInt();
        this.status = in.readInt();
        this.is_read = in.readInt();
        this.updated = in.readInt();
        this.freight_price = in.readDouble();
        // Passing ShopAddressBean's class loader lets the Parcel find the concrete class when
        // unmarshalling; the default loader may not see app classes.
        this.order_address = in.readParcelable(ShopAddressBean.class.getClassLoader());
        this.opt_user_id = in.readInt();
        this.product_number = in.readInt();
        this.total_discount_price = in.readDouble();
        this.discount_amount = in.readDouble();
        this.total_weight = in.readDouble();
        this.compose_image = in.readString();
        this.pay_way_name = in.readString();
        this.expire_notice = in.readString();
        this.order_distribution = in.readParcelable(OrderDistributionBean.class.getClassLoader());
        // Rebuilds each product via ProductBean.CREATOR. Only products is filled here; getSubItems
        // copies it into mSubItems on its next call.
        this.products = in.createTypedArrayList(ProductBean.CREATOR);
    }

    /**
     * Android uses this static CREATOR to rebuild orders from a Parcel and to allocate arrays of
     * them, so it must stay public, static and named CREATOR.
     */
    public static final Creator<MarketOrderDetailBean> CREATOR = new Creator<MarketOrderDetailBean>() {
        @Override
        public MarketOrderDetailBean createFromParcel(Parcel source) {
            return new MarketOrderDetailBean(source);
        }

        @Override
        public MarketOrderDetailBean[] newArray(int size) {
            return new MarketOrderDetailBean[size];
        }
    };
}

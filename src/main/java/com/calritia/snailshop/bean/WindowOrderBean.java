/*
 * Holds one order's fields with plain accessors and carries them across Android component or
 * process boundaries as a Parcelable. writeToParcel writes every field into a Parcel, including
 * the nested address, member and distribution objects and the product and activity lists. The
 * protected constructor reads them back in exactly the same order and with the same types, and
 * CREATOR calls that constructor. A Parcel stores values by position with no names, so the write
 * sequence and the read sequence form one format that must change together. The parcel order
 * differs from the declaration order, so those two methods, not the field list, define the format.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WindowOrderBean implements Parcelable {

    private int order_id;
    private int shop_id;
    private int store_id;
    private int member_id;
    /**
     * member_discount, price, in_price, actual_price, refund_price and the other money and weight
     * fields are doubles, so decimal values such as 0.1 are stored approximately.
     */
    private double member_discount;
    private int pay_way;
    private double price;
    private double in_price;
    private double actual_price;
    private double refund_price;
    private int order_time;
    private int version;
    private double member_balance;
    /**
     * mark, desc, store_name and pay_way_name may be null; writeString and readString carry a null
     * through as null.
     */
    private String mark;
    private String desc;
    private int created;
    private int is_batch_refund;
    private double integral;
    private int address_id;
    private int out_id;
    private int action;
    private int status;
    private int delivery_kind;
    private double freight_price;
    private int updated;
    private String store_name;
    private double total_discount_price;
    private double total_weight;
    private int order_product_number;
    private String pay_way_name;
    /**
     *  已支付可退金额
     */
    private double refundable_price;

    /**
     * Travels with writeParcelable and comes back through readParcelable with OrderAddressBean's
     * class loader, so OrderAddressBean has to implement Parcelable. A null address is written as
     * null and read back as null.
     */
    private OrderAddressBean order_address;

    /**
     * Sent with writeTypedList and rebuilt through ProductBean.CREATOR into a new ArrayList, so
     * the receiving side gets new ProductBean objects. A null list is written as a length of -1
     * and read back as null, not as an empty list.
     */
    private List<ProductBean> products;
    /**
     * 是否存在 UU 订单
     */
    private int uu_has_order;

    /**
     *  UU 配送状态码
     */
    private int uu_status_code;
    /**
     *  UU 配送状态
     */
    private String uu_status;

    private String uu_code;

    private int uu_order_id;

    /**
     * order_distribution and member are nested Parcelables handled like order_address, each read
     * with its own class's loader. member is a Parcelable type from this package, not the
     * ListBean.MemberBean nested in VoucherUseBean, which is not Parcelable.
     */
    private OrderDistributionBean order_distribution;
    private MemberBean member;

    public double getRefundable_price() {
        return refundable_price;
    }

    public void setRefundable_price(double refundable_price) {
        this.refundable_price = refundable_price;
    }

    public int getUu_order_id() {
        return uu_order_id;
    }

    public void setUu_order_id(int uu_order_id) {
        this.uu_order_id = uu_order_id;
    }

    public int getUu_has_order() {
        return uu_has_order;
    }

    public void setUu_has_order(int uu_has_order) {
        this.uu_has_order = uu_has_order;
    }

    public int getUu_status_code() {
        return uu_status_code;
    }

    public void setUu_status_code(int uu_status_code) {
        this.uu_status_code = uu_status_code;
    }

    public String getUu_code() {
        return uu_code;
    }

    public void setUu_code(String uu_code) {
        this.uu_code = uu_code;
    }

    public String getUu_status() {
        return uu_status;
    }

    public void setUu_status(String uu_status) {
        this.uu_status = uu_status;
    }

    /**
     * productKind and productIndex are declared apart from the order fields but are still
     * parceled, productIndex first, near the end of the stream.
     */
    private int productKind;
    private int productIndex;
    /**
     * Elements are MarketingBean.ListBean and are rebuilt through its CREATOR when read. The list
     * follows the same null and copying rules as products.
     */
    private List<MarketingBean.ListBean> activities;


    public int getProductKind() {
        return productKind;
    }

    public void setProductKind(int productKind) {
        this.productKind = productKind;
    }

    public int getProductIndex() {
        return productIndex;
    }

    public void setProductIndex(int productIndex) {
        this.productIndex = productIndex;
    }

    public List<MarketingBean.ListBean> getActivities() {
        return activities;
    }

    public void setActivities(List<MarketingBean.ListBean> activities) {
        this.activities = activities;
    }

    public OrderDistributionBean getOrder_distribution() {
        return order_distribution;
    }

    public void setOrder_distribution(OrderDistributionBean order_distribution) {
        this.order_distribution = order_distribution;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }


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

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public double getMember_discount() {
        return member_discount;
    }

    public void setMember_discount(double member_discount) {
        this.member_discount = member_discount;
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

    public double getIn_price() {
        return in_price;
    }

    public void setIn_price(double in_price) {
        this.in_price = in_price;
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

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public double getMember_balance() {
        return member_balance;
    }

    public void setMember_balance(double member_balance) {
        this.member_balance = member_balance;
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

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public int getOut_id() {
        return out_id;
    }

    public void setOut_id(int out_id) {
        this.out_id = out_id;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDelivery_kind() {
        return delivery_kind;
    }

    public void setDelivery_kind(int delivery_kind) {
        this.delivery_kind = delivery_kind;
    }

    public double getFreight_price() {
        return freight_price;
    }

    public void setFreight_price(double freight_price) {
        this.freight_price = freight_price;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public double getTotal_discount_price() {
        return total_discount_price;
    }

    public void setTotal_discount_price(double total_discount_price) {
        this.total_discount_price = total_discount_price;
    }

    public double getTotal_weight() {
        return total_weight;
    }

    public void setTotal_weight(double total_weight) {
        this.total_weight = total_weight;
    }

    public int getOrder_product_number() {
        return order_product_number;
    }

    public void setOrder_product_number(int order_product_number) {
        this.order_product_number = order_product_number;
    }

    public String getPay_way_name() {
        return pay_way_name;
    }

    public void setPay_way_name(String pay_way_name) {
        this.pay_way_name = pay_way_name;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }


    public OrderAddressBean getOrder_address() {
        return order_address;
    }

    public void setOrder_address(OrderAddressBean order_address) {
        this.order_address = order_address;
    }

    /**
     * Leaves every number at 0 and every reference null, for code that fills the object through
     * setters.
     */
    public WindowOrderBean() {
    }


    /**
     * 0 means that no field of this object holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a positional stream with no field names: each writeInt takes 4 bytes and each
     * writeDouble takes 8. The protected constructor reads the same 43 entries in the same order
     * and with the same types, so a new field has to be added at the same position in both
     * methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.order_id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.store_id);
        dest.writeInt(this.member_id);
        dest.writeDouble(this.member_discount);
        dest.writeInt(this.pay_way);
        dest.writeDouble(this.price);
        dest.writeDouble(this.in_price);
        dest.writeDouble(this.actual_price);
        dest.writeDouble(this.refund_price);
        dest.writeInt(this.order_time);
        dest.writeInt(this.version);
        dest.writeDouble(this.member_balance);
        dest.writeString(this.mark);
        dest.writeString(this.desc);
        dest.writeInt(this.created);
        dest.writeInt(this.is_batch_refund);
        dest.writeDouble(this.integral);
        dest.writeInt(this.address_id);
        dest.writeInt(this.out_id);
        dest.writeInt(this.action);
        dest.writeInt(this.status);
        dest.writeInt(this.delivery_kind);
        dest.writeDouble(this.freight_price);
        dest.writeInt(this.updated);
        dest.writeString(this.store_name);
        dest.writeDouble(this.total_discount_price);
        dest.writeDouble(this.total_weight);
        dest.writeInt(this.order_product_number);
        dest.writeString(this.pay_way_name);
        // flags are passed on so that nested Parcelables see the same write context as this
        // object.
        dest.writeParcelable(this.order_address, flags);
        dest.writeParcelable(this.member, flags);
        dest.writeParcelable(this.order_distribution, flags);
        // Only the element data is written, not the element class, so the reader names
        // ProductBean.CREATOR and MarketingBean.ListBean.CREATOR itself. Writing a list of a
        // different element type would break reading.
        dest.writeTypedList(this.products);
        dest.writeTypedList(this.activities);
        // The uu_ values go out as string, string, int, int, int, which is not their declaration
        // order, and the reader follows this order.
        dest.writeString(this.uu_code);
        dest.writeString(this.uu_status);
        dest.writeInt(this.uu_status_code);
        dest.writeInt(this.uu_has_order);
        dest.writeInt(this.uu_order_id);
        dest.writeInt(this.productIndex);
        dest.writeInt(this.productKind);
        // refundable_price is the last value written, so it is also the last value the constructor
        // reads.
        dest.writeDouble(this.refundable_price);
    }

    /**
     * Mirrors writeToParcel step by step. If, for instance, member_discount were read with
     * readInt, only 4 of its 8 bytes would be consumed, and pay_way and every later field would
     * then be decoded from the wrong bytes.
     */
    protected WindowOrderBean(Parcel in) {
        this.order_id = in.readInt();
        this.shop_id = in.readInt();
        this.store_id = in.readInt();
        this.member_id = in.readInt();
        this.member_discount = in.readDouble();
        this.pay_way = in.readInt();
        this.price = in.readDouble();
        this.in_price = in.readDouble();
        this.actual_price = in.readDouble();
        this.refund_price = in.readDouble();
        this.order_time = in.readInt();
        this.version = in.readInt();
        this.member_balance = in.readDouble();
        this.mark = in.readString();
        this.desc = in.readString();
        this.created = in.readInt();
        this.is_batch_refund = in.readInt();
        this.integral = in.readDouble();
        this.address_id = in.readInt();
        this.out_id = in.readInt();
        this.action = in.readInt();
        this.status = in.readInt();
        this.delivery_kind = in.readInt();
        this.freight_price = in.readDouble();
        this.updated = in.readInt();
        this.store_name = in.readString();
        this.total_discount_price = in.readDouble();
        this.total_weight = in.readDouble();
        this.order_product_number = in.readInt();
        this.pay_way_name = in.readString();
        // Each nested object needs its class's loader so that the reading side can resolve the
        // concrete class that writeParcelable recorded.
        this.order_address = in.readParcelable(OrderAddressBean.class.getClassLoader());
        this.member = in.readParcelable(MemberBean.class.getClassLoader());
        this.order_distribution = in.readParcelable(OrderDistributionBean.class.getClassLoader());
        // createTypedArrayList returns null when the writer wrote a null list, and otherwise
        // returns a new ArrayList filled by the given CREATOR.
        this.products = in.createTypedArrayList(ProductBean.CREATOR);
        this.activities = in.createTypedArrayList(MarketingBean.ListBean.CREATOR);
        this.uu_code = in.readString();
        this.uu_status = in.readString();
        this.uu_status_code = in.readInt();
        this.uu_has_order = in.readInt();
        this.uu_order_id = in.readInt();
        this.productIndex = in.readInt();
        this.productKind = in.readInt();
        this.refundable_price = in.readDouble();
    }

    /**
     * Android finds this public static final field by the name CREATOR when it rebuilds a
     * WindowOrderBean from a Parcel; createFromParcel delegates to the protected constructor.
     */
    public static final Creator<WindowOrderBean> CREATOR = new Creator<WindowOrderBean>() {
        @Override
        public WindowOrderBean createFromParcel(Parcel source) {
            return new WindowOrderBean(source);
        }

        @Override
        public WindowOrderBean[] newArray(int size) {
            return new WindowOrderBean[size];
        }
    };
}

/*
 * Models one page of order records as a pair: paging counters in PagerBean and a list of ListBean
 * orders. The outer class and PagerBean are plain holders whose fields start at null or 0 and
 * change only through their setters. ListBean also implements Parcelable: writeToParcel flattens
 * all 47 of its fields into a Parcel in a fixed order, the protected Parcel constructor reads them
 * back in that same order, and CREATOR is the hook Android uses to call that constructor when
 * rebuilding one instance or an array of them.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Neither field is set by a constructor, so both getters return null until the matching setter
 * runs; callers reading the list should be ready for null as well as for an empty list.
 */
public class FgManagerOrderListBean {

    private PagerBean pager;
    private List<ListBean> list;

    public PagerBean getPager() {
        return pager;
    }

    public void setPager(PagerBean pager) {
        this.pager = pager;
    }

    /**
     * Hands back the stored list reference itself, so adding or removing elements through the
     * result changes this bean's list.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Holds seven int paging counters, all 0 until set. Unlike ListBean it does not implement
     * Parcelable, so parcelling a ListBean never carries the paging state with it.
     */
    public static class PagerBean {

        private int limit;
        /**
         * currentPage and page are two separate fields; each setter writes only its own, so a
         * value stored in one is not visible through the other's getter.
         */
        private int currentPage;
        private int page;
        /**
         * pageCount and page_count are likewise independent: setPageCount never touches page_count
         * and setPage_count never touches pageCount, so code that reads the total must use the
         * field that was actually filled, or it gets 0.
         */
        private int pageCount;
        private int page_count;
        /**
         * offset, limit and count are plain ints with no check between them; nothing here keeps
         * offset below count or limit above 0.
         */
        private int offset;
        private int count;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getPage_count() {
            return page_count;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * One order row. Besides getters and setters it implements Parcelable, so an instance or a
     * typed list of them can go into a Parcel and be rebuilt later with every field equal to the
     * value written.
     */
    public static class ListBean implements Parcelable{

        /**
         * The seven id and count fields declared first are also the first seven values in the
         * parcel, all written with writeInt.
         */
        private int id;
        private int shop_order_id;
        private int member_id;
        private int shop_id;
        private int pin_id;
        private int brand_id;
        private int pay_num;
        /**
         * String fields default to null and may stay null; Parcel.writeString accepts null and
         * readString gives null back, so a null survives a round trip unchanged.
         */
        private String receive_name;
        private String receive_address;
        private String receive_phone;
        private String receive_province;
        private String receive_city;
        private String out_transaction_no;
        /**
         * send_time, receive_time and order_receive_time are stored as 32-bit ints and parcelled
         * with writeInt like the ids, not as long or String.
         */
        private int send_time;
        private int receive_time;
        private int order_receive_time;
        private String transaction_id;
        private String exp_order_number;//快递单号
        private String member_name;
        private String wx_avatar;
        private String exp_code;
        private String exp_name;
        /**
         * status is an int code and status_name a separate String; setting one does not update the
         * other.
         */
        private int status;
        /**
         * pay_total is a double placed between two ints in the parcel, so its write and read must
         * stay writeDouble and readDouble at exactly that position.
         */
        private double pay_total;
        /**
         * is_pay, delivery_kind and is_self_pick are ints rather than booleans, so any int value
         * is accepted and carried through the parcel as is.
         */
        private int is_pay;
        private String pick_code;
        private String mark;
        private int pay_time;
        private int delivery_kind;
        private int is_self_pick;
        private int created;
        private int updated;
        private String status_name;
        private String pin_name;
        private String pin_image;
        private String brand_name;
        private String customer_pick_province;
        private String customer_pick_city;
        private String customer_pick_phone;
        private String customer_pick_name;
        private String customer_pick_address;
        private String reason;
        /**
         * The five price fields declared last are also written last, as five doubles from
         * pin_price to wait_refund, in this declaration order.
         */
        private double pin_price;
        private double origin_price;
        private double actual_price;
        private double refund_price;
        private double wait_refund;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getShop_order_id() {
            return shop_order_id;
        }

        public void setShop_order_id(int shop_order_id) {
            this.shop_order_id = shop_order_id;
        }

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getPin_id() {
            return pin_id;
        }

        public void setPin_id(int pin_id) {
            this.pin_id = pin_id;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(int brand_id) {
            this.brand_id = brand_id;
        }

        public int getPay_num() {
            return pay_num;
        }

        public void setPay_num(int pay_num) {
            this.pay_num = pay_num;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public void setReceive_name(String receive_name) {
            this.receive_name = receive_name;
        }

        public String getReceive_address() {
            return receive_address;
        }

        public void setReceive_address(String receive_address) {
            this.receive_address = receive_address;
        }

        public String getReceive_phone() {
            return receive_phone;
        }

        public void setReceive_phone(String receive_phone) {
            this.receive_phone = receive_phone;
        }

        public String getReceive_province() {
            return receive_province;
        }

        public void setReceive_province(String receive_province) {
            this.receive_province = receive_province;
        }

        public String getReceive_city() {
            return receive_city;
        }

        public void setReceive_city(String receive_city) {
            this.receive_city = receive_city;
        }

        public String getOut_transaction_no() {
            return out_transaction_no;
        }

        public void setOut_transaction_no(String out_transaction_no) {
            this.out_transaction_no = out_transaction_no;
        }

        public int getSend_time() {
            return send_time;
        }

        public void setSend_time(int send_time) {
            this.send_time = send_time;
        }

        public int getReceive_time() {
            return receive_time;
        }

        public void setReceive_time(int receive_time) {
            this.receive_time = receive_time;
        }

        public int getOrder_receive_time() {
            return order_receive_time;
        }

        public void setOrder_receive_time(int order_receive_time) {
            this.order_receive_time = order_receive_time;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public String getExp_order_number() {
            return exp_order_number;
        }

        public void setExp_order_number(String exp_order_number) {
            this.exp_order_number = exp_order_number;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getWx_avatar() {
            return wx_avatar;
        }

        public void setWx_avatar(String wx_avatar) {
            this.wx_avatar = wx_avatar;
        }

        public String getExp_code() {
            return exp_code;
        }

        public void setExp_code(String exp_code) {
            this.exp_code = exp_code;
        }

        public String getExp_name() {
            return exp_name;
        }

        public void setExp_name(String exp_name) {
            this.exp_name = exp_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getPay_total() {
            return pay_total;
        }

        public void setPay_total(double pay_total) {
            this.pay_total = pay_total;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public String getPick_code() {
            return pick_code;
        }

        public void setPick_code(String pick_code) {
            this.pick_code = pick_code;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public int getPay_time() {
            return pay_time;
        }

        public void setPay_time(int pay_time) {
            this.pay_time = pay_time;
        }

        public int getDelivery_kind() {
            return delivery_kind;
        }

        public void setDelivery_kind(int delivery_kind) {
            this.delivery_kind = delivery_kind;
        }

        public int getIs_self_pick() {
            return is_self_pick;
        }

        public void setIs_self_pick(int is_self_pick) {
            this.is_self_pick = is_self_pick;
        }

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public int getUpdated() {
            return updated;
        }

        public void setUpdated(int updated) {
            this.updated = updated;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getPin_name() {
            return pin_name;
        }

        public void setPin_name(String pin_name) {
            this.pin_name = pin_name;
        }

        public String getPin_image() {
            return pin_image;
        }

        public void setPin_image(String pin_image) {
            this.pin_image = pin_image;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getCustomer_pick_province() {
            return customer_pick_province;
        }

        public void setCustomer_pick_province(String customer_pick_province) {
            this.customer_pick_province = customer_pick_province;
        }

        public String getCustomer_pick_city() {
            return customer_pick_city;
        }

        public void setCustomer_pick_city(String customer_pick_city) {
            this.customer_pick_city = customer_pick_city;
        }

        public String getCustomer_pick_phone() {
            return customer_pick_phone;
        }

        public void setCustomer_pick_phone(String customer_pick_phone) {
            this.customer_pick_phone = customer_pick_phone;
        }

        public String getCustomer_pick_name() {
            return customer_pick_name;
        }

        public void setCustomer_pick_name(String customer_pick_name) {
            this.customer_pick_name = customer_pick_name;
        }

        public String getCustomer_pick_address() {
            return customer_pick_address;
        }

        public void setCustomer_pick_address(String customer_pick_address) {
            this.customer_pick_address = customer_pick_address;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public double getPin_price() {
            return pin_price;
        }

        public void setPin_price(double pin_price) {
            this.pin_price = pin_price;
        }

        public double getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(double origin_price) {
            this.origin_price = origin_price;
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

        public double getWait_refund() {
            return wait_refund;
        }

        public void setWait_refund(double wait_refund) {
            this.wait_refund = wait_refund;
        }

        public void setRefund_price(double refund_price) {
            this.refund_price = refund_price;
        }

        /**
         * Declaring the Parcel constructor below removes Java's implicit no-argument constructor,
         * so this empty one keeps new ListBean() available; it leaves numbers at 0 and Strings at
         * null.
         */
        public ListBean() {
        }

        /**
         * Returning 0 declares that the written data holds no file descriptors, which matches
         * writeToParcel writing only ints, doubles and Strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 47 values, one per field, with no names or tags: 7 ints, 6 Strings, 3 ints, 6
         * Strings, an int, a double, an int, 2 Strings, 5 ints, 10 Strings and 5 doubles. The
         * Parcel constructor must read exactly this sequence of types; flags is not consulted,
         * since no field is itself a Parcelable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.shop_order_id);
            dest.writeInt(this.member_id);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.pin_id);
            dest.writeInt(this.brand_id);
            dest.writeInt(this.pay_num);
            dest.writeString(this.receive_name);
            dest.writeString(this.receive_address);
            dest.writeString(this.receive_phone);
            dest.writeString(this.receive_province);
            dest.writeString(this.receive_city);
            dest.writeString(this.out_transaction_no);
            // After six Strings the layout switches back to three ints; the read side has to
            // switch from readString to readInt at the same point.
            dest.writeInt(this.send_time);
            dest.writeInt(this.receive_time);
            dest.writeInt(this.order_receive_time);
            dest.writeString(this.transaction_id);
            dest.writeString(this.exp_order_number);
            dest.writeString(this.member_name);
            dest.writeString(this.wx_avatar);
            dest.writeString(this.exp_code);
            dest.writeString(this.exp_name);
            // status, pay_total and is_pay alternate int, double, int; swapping any two of these
            // writes without changing the reads would yield wrong numbers rather than an error.
            dest.writeInt(this.status);
            dest.writeDouble(this.pay_total);
            dest.writeInt(this.is_pay);
            dest.writeString(this.pick_code);
            dest.writeString(this.mark);
            dest.writeInt(this.pay_time);
            dest.writeInt(this.delivery_kind);
            dest.writeInt(this.is_self_pick);
            dest.writeInt(this.created);
            dest.writeInt(this.updated);
            dest.writeString(this.status_name);
            dest.writeString(this.pin_name);
            dest.writeString(this.pin_image);
            dest.writeString(this.brand_name);
            dest.writeString(this.customer_pick_province);
            dest.writeString(this.customer_pick_city);
            dest.writeString(this.customer_pick_phone);
            dest.writeString(this.customer_pick_name);
            dest.writeString(this.customer_pick_address);
            dest.writeString(this.reason);
            dest.writeDouble(this.pin_price);
            dest.writeDouble(this.origin_price);
            dest.writeDouble(this.actual_price);
            dest.writeDouble(this.refund_price);
            // wait_refund is the last value, so a new field appended after it on both the write
            // and read side leaves every existing position unchanged.
            dest.writeDouble(this.wait_refund);
        }

        /**
         * Rebuilds a ListBean by reading values in the order writeToParcel wrote them, so the
         * Parcel must be positioned at the start of that data. Being protected, it is reached from
         * code outside this package and its subclasses only through CREATOR.
         */
        protected ListBean(Parcel in) {
            // Each read takes the next value in sequence. Swapping the first two reads, for
            // example, would put the written id into shop_order_id and the written shop_order_id
            // into id, and any read shifted by one step misplaces every field after it.
            this.id = in.readInt();
            this.shop_order_id = in.readInt();
            this.member_id = in.readInt();
            this.shop_id = in.readInt();
            this.pin_id = in.readInt();
            this.brand_id = in.readInt();
            this.pay_num = in.readInt();
            this.receive_name = in.readString();
            this.receive_address = in.readString();
            this.receive_phone = in.readString();
            this.receive_province = in.readString();
            this.receive_city = in.readString();
            this.out_transaction_no = in.readString();
            this.send_time = in.readInt();
            this.receive_time = in.readInt();
            this.order_receive_time = in.readInt();
            this.transaction_id = in.readString();
            this.exp_order_number = in.readString();
            this.member_name = in.readString();
            this.wx_avatar = in.readString();
            this.exp_code = in.readString();
            this.exp_name = in.readString();
            this.status = in.readInt();
            // readDouble here pairs with the writeDouble of pay_total; reading it with readInt
            // would take only part of the double's bytes and misalign every field after it.
            this.pay_total = in.readDouble();
            this.is_pay = in.readInt();
            this.pick_code = in.readString();
            this.mark = in.readString();
            this.pay_time = in.readInt();
            this.delivery_kind = in.readInt();
            this.is_self_pick = in.readInt();
            this.created = in.readInt();
            this.updated = in.readInt();
            this.status_name = in.readString();
            this.pin_name = in.readString();
            this.pin_image = in.readString();
            this.brand_name = in.readString();
            this.customer_pick_province = in.readString();
            this.customer_pick_city = in.readString();
            this.customer_pick_phone = in.readString();
            this.customer_pick_name = in.readString();
            this.customer_pick_address = in.readString();
            this.reason = in.readString();
            this.pin_price = in.readDouble();
            this.origin_price = in.readDouble();
            this.actual_price = in.readDouble();
            this.refund_price = in.readDouble();
            this.wait_refund = in.readDouble();
        }

        /**
         * Android requires a public static final field named CREATOR on every Parcelable; Parcel
         * methods such as readParcelable and createTypedArrayList use it to rebuild ListBean
         * objects.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                // Delegates to the protected Parcel constructor, so the reading order lives in one
                // place.
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Only allocates the array; every slot starts as null and is filled by the caller.
                return new ListBean[size];
            }
        };
    }
}

/*
 * Holds a record set made of three double totals, a Pager and a list of ListBean rows. The outer
 * class only stores values, while each ListBean row can also be flattened into an Android Parcel
 * by writeToParcel and rebuilt by its Parcel constructor through CREATOR. Nested OnceCardBean and
 * MemberBean objects go through writeParcelable and readParcelable, so they travel inside the same
 * parcel as their row. The constructor has to read the values in exactly the order and types that
 * writeToParcel writes them.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calritia.snailshop.dataBean.MemberBean;

import java.util.List;

/**
 * Not Parcelable itself; only its ListBean elements can be written to a Parcel, so the totals and
 * pager are not carried that way.
 */
public class OnceCardRecordInfo {

    /**
     * The three totals are doubles that start at 0.0 when never set, so a missing value cannot be
     * told apart from a real zero.
     */
    private double recharge_sum;
    private double recharge_times;
    private double cost_times;
    /**
     * Null until setPager is called.
     */
    private Pager pager;
    private List<ListBean> list;

    public double getRecharge_sum() {
        return recharge_sum;
    }

    public void setRecharge_sum(double recharge_sum) {
        this.recharge_sum = recharge_sum;
    }

    public double getRecharge_times() {
        return recharge_times;
    }

    public void setRecharge_times(double recharge_times) {
        this.recharge_times = recharge_times;
    }

    public double getCost_times() {
        return cost_times;
    }

    public void setCost_times(double cost_times) {
        this.cost_times = cost_times;
    }

    public Pager getPager() {
        return pager;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        // Stores the given list itself, not a copy, so later changes to that list show through
        // getList; the field stays null if never set.
        this.list = list;
    }

    /**
     * One row of the list; it implements Parcelable so a row can go where Android requires a
     * Parcelable, and the parceling order, not the field declaration order, decides the layout.
     */
    public static class ListBean implements Parcelable {

        private int id;
        private int shop_id;
        private int store_id;
        private int member_id;
        private int opt_user_id;
        /**
         * number is an int while give_number, pre_number and current_number are doubles;
         * writeToParcel and the Parcel constructor use writeInt/readInt and writeDouble/readDouble
         * to match each type.
         */
        private int number;
        private double amount;
        private int pay_way;
        private double give_number;
        private double pre_number;
        private double current_number;
        private int card_id;
        /**
         * created is an int, so it cannot hold values above 2147483647; the same limit applies to
         * exp_time.
         */
        private int created;
        private String client_info;
        private int out_id;
        private int action;
        private String mark;
        private String store_name;
        /**
         * card and member may be null; writeParcelable and readParcelable carry a null through as
         * null.
         */
        private OnceCardBean card;
        private MemberBean member;
        private String member_name;
        private int member_sex;

        /**
         * The getter is declared ahead of its field further down, which Java allows; that field is
         * the last value written to the parcel.
         */
        public double getOnce_card_deduction() {
            return once_card_deduction;
        }

        public void setOnce_card_deduction(double once_card_deduction) {
            this.once_card_deduction = once_card_deduction;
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

        public String getSale_user_name() {
            return sale_user_name;
        }

        public void setSale_user_name(String sale_user_name) {
            this.sale_user_name = sale_user_name;
        }

        public double getCommission_amount() {
            return commission_amount;
        }

        public void setCommission_amount(double commission_amount) {
            this.commission_amount = commission_amount;
        }

        /**
         * This second group of fields is parceled the same way as the first; where a field is
         * declared has no effect on the parcel layout.
         */
        private String opt_user_name;
        private String order_desc;
        private String sale_user_name;
        private double commission_amount;
        private String card_name;
        private int once_product_id;
        private String once_product_name;
        private double once_product_out_price;
        private int exp_time;
        private int is_freeze;
        private double once_card_deduction;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public int getOpt_user_id() {
            return opt_user_id;
        }

        public void setOpt_user_id(int opt_user_id) {
            this.opt_user_id = opt_user_id;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getPay_way() {
            return pay_way;
        }

        public void setPay_way(int pay_way) {
            this.pay_way = pay_way;
        }

        public double getGive_number() {
            return give_number;
        }

        public void setGive_number(double give_number) {
            this.give_number = give_number;
        }

        public double getPre_number() {
            return pre_number;
        }

        public void setPre_number(double pre_number) {
            this.pre_number = pre_number;
        }

        public double getCurrent_number() {
            return current_number;
        }

        public void setCurrent_number(double current_number) {
            this.current_number = current_number;
        }

        public int getCard_id() {
            return card_id;
        }

        public void setCard_id(int card_id) {
            this.card_id = card_id;
        }

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public String getClient_info() {
            return client_info;
        }

        public void setClient_info(String client_info) {
            this.client_info = client_info;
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

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public OnceCardBean getCard() {
            return card;
        }

        public void setCard(OnceCardBean card) {
            this.card = card;
        }

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public int getMember_sex() {
            return member_sex;
        }

        public void setMember_sex(int member_sex) {
            this.member_sex = member_sex;
        }

        public String getOpt_user_name() {
            return opt_user_name;
        }

        public void setOpt_user_name(String opt_user_name) {
            this.opt_user_name = opt_user_name;
        }

        public String getOrder_desc() {
            return order_desc;
        }

        public void setOrder_desc(String order_desc) {
            this.order_desc = order_desc;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public int getOnce_product_id() {
            return once_product_id;
        }

        public void setOnce_product_id(int once_product_id) {
            this.once_product_id = once_product_id;
        }

        public String getOnce_product_name() {
            return once_product_name;
        }

        public void setOnce_product_name(String once_product_name) {
            this.once_product_name = once_product_name;
        }

        public double getOnce_product_out_price() {
            return once_product_out_price;
        }

        public void setOnce_product_out_price(double once_product_out_price) {
            this.once_product_out_price = once_product_out_price;
        }

        public int getExp_time() {
            return exp_time;
        }

        public void setExp_time(int exp_time) {
            this.exp_time = exp_time;
        }

        public int getIs_freeze() {
            return is_freeze;
        }

        public void setIs_freeze(int is_freeze) {
            this.is_freeze = is_freeze;
        }

        /**
         * Creates a row with every field at 0, 0.0 or null; the protected Parcel constructor is
         * the one CREATOR uses.
         */
        public ListBean() {
        }

        @Override
        public int describeContents() {
            // 0 means the flattened row contains no file descriptors or other special objects.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Values are written in a fixed sequence that the Parcel constructor reads back one
            // for one. A field added here must be added at the same position there; reading an int
            // where a double was written consumes 4 of its 8 bytes and shifts every later field.
            dest.writeInt(this.id);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.store_id);
            dest.writeInt(this.member_id);
            dest.writeInt(this.opt_user_id);
            dest.writeInt(this.number);
            dest.writeDouble(this.amount);
            dest.writeInt(this.pay_way);
            dest.writeDouble(this.give_number);
            dest.writeDouble(this.pre_number);
            dest.writeDouble(this.current_number);
            dest.writeInt(this.card_id);
            dest.writeInt(this.created);
            dest.writeString(this.client_info);
            dest.writeInt(this.out_id);
            dest.writeInt(this.action);
            dest.writeString(this.mark);
            dest.writeString(this.store_name);
            // writeParcelable records the class name before the object, or a null marker when the
            // field is null, so the reader can rebuild the right type.
            dest.writeParcelable(this.card, flags);
            dest.writeParcelable(this.member, flags);
            dest.writeString(this.member_name);
            dest.writeInt(this.member_sex);
            dest.writeString(this.opt_user_name);
            dest.writeString(this.order_desc);
            dest.writeString(this.card_name);
            dest.writeInt(this.once_product_id);
            dest.writeString(this.once_product_name);
            dest.writeDouble(this.once_product_out_price);
            dest.writeInt(this.exp_time);
            dest.writeInt(this.is_freeze);
            // sale_user_name, commission_amount and once_card_deduction come last, after
            // is_freeze, and are read back last in the same order.
            dest.writeString(this.sale_user_name);
            dest.writeDouble(this.commission_amount);
            dest.writeDouble(this.once_card_deduction);
        }

        /**
         * Mirrors writeToParcel step for step, using the read method that matches each write.
         */
        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.shop_id = in.readInt();
            this.store_id = in.readInt();
            this.member_id = in.readInt();
            this.opt_user_id = in.readInt();
            this.number = in.readInt();
            this.amount = in.readDouble();
            this.pay_way = in.readInt();
            this.give_number = in.readDouble();
            this.pre_number = in.readDouble();
            this.current_number = in.readDouble();
            this.card_id = in.readInt();
            this.created = in.readInt();
            this.client_info = in.readString();
            this.out_id = in.readInt();
            this.action = in.readInt();
            this.mark = in.readString();
            this.store_name = in.readString();
            // The class loader of the declared type is used to resolve the class name written by
            // writeParcelable; when null was written, the field becomes null.
            this.card = in.readParcelable(OnceCardBean.class.getClassLoader());
            this.member = in.readParcelable(MemberBean.class.getClassLoader());
            this.member_name = in.readString();
            this.member_sex = in.readInt();
            this.opt_user_name = in.readString();
            this.order_desc = in.readString();
            this.card_name = in.readString();
            this.once_product_id = in.readInt();
            this.once_product_name = in.readString();
            this.once_product_out_price = in.readDouble();
            this.exp_time = in.readInt();
            this.is_freeze = in.readInt();
            this.sale_user_name = in.readString();
            this.commission_amount = in.readDouble();
            this.once_card_deduction = in.readDouble();
        }

        /**
         * Android finds this public static final field named CREATOR by reflection when it
         * unparcels a ListBean, so its name and modifiers must stay as they are.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null.
                return new ListBean[size];
            }
        };
    }
}

/*
 * Holds a cart record together with its member details, the member's level, the product lines with
 * their card and activity data, and several marketing-activity entries. It flattens the whole tree
 * into an Android Parcel so the tree can be rebuilt elsewhere. Each Parcelable type writes its
 * fields in a fixed sequence in writeToParcel and reads the same sequence back in a Parcel
 * constructor reached through its static CREATOR. MemberInfoBean and ProductsBean also offer
 * readFromParcel to refill an existing object. Nested beans go through writeParcelable or
 * writeTypedList, so a parent's write runs its children's writes inline. The only derived value is
 * the total price, which picks one of two stored totals by cart_type.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.snail.shop.bean.MemberPetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable bean whose fields are set through setters or restored from a Parcel. Nothing is
 * validated, so any field may be zero or null. Fields are declared in scattered places, but the
 * parcel sequence is the one fixed in writeToParcel and the Parcel constructor. Both must change
 * together when a field is added or removed.
 */
public class CashCartInfo implements Parcelable {
    /**
     * Written first in the parcel as a String through writeString and readString, so a null value
     * survives the round trip as null.
     */
    private String snail_shop_cart_id;
    private int shop_id;
    private int user_id;
    private int member_id;
    /**
     * The only value the code here tests is 1. With 1, getTotal_price() returns task_total_price;
     * every other value, including the default 0, makes it return total_price.
     */
    private int cart_type;
    private int out_id;
    /**
     * Nested member record, parcelled with writeParcelable. It may be null, in which case
     * readParcelable gives null back.
     */
    private MemberInfoBean member_info;
    private String os;
    private int total_num;
    /**
     * Returned by getTotal_price() only when cart_type is not 1. This class never alters the value
     * once it is set.
     */
    private double total_price;
    /**
     * Second stored total. getTotal_price() returns it when cart_type is 1, and
     * getTask_total_price() returns it directly.
     */
    private double task_total_price;
    private double total_discount_price;
    private double total_point;
    /**
     * Held as a long, unlike the other totals, which are doubles, and parcelled with writeLong and
     * readLong. Changing its type means changing both calls, or every later field is read at the
     * wrong position.
     */
    private long total_discount;
    private String mark;
    private int order_time;
    private int is_spending_msg;
    private int wipe_zero;
    /**
     * Product lines, written with writeTypedList, which records the size or a null marker before
     * the elements. A null list is restored as null and an empty list as an empty list.
     */
    private List<ProductsBean> products;
    private double deposit;
    private int deposit_pay_way;
    private int share_discount;
    private int no_share_discount_kind;
    private int notice_vip_kind;
    private String notice_vip_info;
    /**
     * One of four lists that share the MarketingBean.ListBean element type. Although declared
     * here, it is parcelled after coupon_list, just before the three single activity fields.
     */
    private List<MarketingBean.ListBean> buy_gift_activity_list;

    public int getNotice_vip_kind() {
        return notice_vip_kind;
    }

    public void setNotice_vip_kind(int notice_vip_kind) {
        this.notice_vip_kind = notice_vip_kind;
    }

    public String getNotice_vip_info() {
        return notice_vip_info;
    }

    public void setNotice_vip_info(String notice_vip_info) {
        this.notice_vip_info = notice_vip_info;
    }

    public String getSnail_shop_cart_id() {
        return snail_shop_cart_id;
    }

    public void setSnail_shop_cart_id(String snail_shop_cart_id) {
        this.snail_shop_cart_id = snail_shop_cart_id;
    }

    public List<MarketingBean.ListBean> getBuy_gift_activity_list() {
        return buy_gift_activity_list;
    }

    public void setBuy_gift_activity_list(List<MarketingBean.ListBean> buy_gift_activity_list) {
        this.buy_gift_activity_list = buy_gift_activity_list;
    }

    /**
     * Returns the stored value as is, whatever cart_type holds. getTotal_price() is the accessor
     * that chooses between this value and total_price.
     */
    public double getTask_total_price() {
        return task_total_price;
    }

    /**
     * Setting this changes what getTotal_price() returns only while cart_type equals 1.
     */
    public void setTask_total_price(double task_total_price) {
        this.task_total_price = task_total_price;
    }

    /**
     * Declared mid-class, yet it is the last value in the parcel. writeParcelable stores its class
     * name first, so readParcelable can find the matching CREATOR, or return null when null was
     * written.
     */
    private MemberShoppingCardBean member_shopping_card;

    public MemberShoppingCardBean getMember_shopping_card() {
        return member_shopping_card;
    }

    public void setMember_shopping_card(MemberShoppingCardBean member_shopping_card) {
        this.member_shopping_card = member_shopping_card;
    }

    public int getShare_discount() {
        return share_discount;
    }

    public void setShare_discount(int share_discount) {
        this.share_discount = share_discount;
    }

    public int getNo_share_discount_kind() {
        return no_share_discount_kind;
    }

    public void setNo_share_discount_kind(int no_share_discount_kind) {
        this.no_share_discount_kind = no_share_discount_kind;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public int getDeposit_pay_way() {
        return deposit_pay_way;
    }

    public void setDeposit_pay_way(int deposit_pay_way) {
        this.deposit_pay_way = deposit_pay_way;
    }

    /**
     * Parcelled right after notice_vip_info, ahead of arrived_gift_list, coupon_list and
     * buy_gift_activity_list. All four are read with the same element CREATOR, so only their
     * position tells them apart.
     */
    private List<MarketingBean.ListBean> arrived_reduce_list;

    public List<MarketingBean.ListBean> getArrived_reduce_list() {
        return arrived_reduce_list;
    }

    public void setArrived_reduce_list(List<MarketingBean.ListBean> arrived_reduce_list) {
        this.arrived_reduce_list = arrived_reduce_list;
    }

    private List<MarketingBean.ListBean> arrived_gift_list;

    public List<MarketingBean.ListBean> getArrived_gift_list() {
        return arrived_gift_list;
    }

    public void setArrived_gift_list(List<MarketingBean.ListBean> arrived_gift_list) {
        this.arrived_gift_list = arrived_gift_list;
    }

    private List<MarketingBean.ListBean> coupon_list;

    public List<MarketingBean.ListBean> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<MarketingBean.ListBean> coupon_list) {
        this.coupon_list = coupon_list;
    }

    /**
     * These three single entries follow the four lists in the parcel, in the order reduce, gift,
     * coupon. Each may be null, because writeParcelable and readParcelable carry null through.
     */
    private MarketingBean.ListBean reduce_activity;
    private MarketingBean.ListBean gift_activity;
    private MarketingBean.ListBean coupon_activity;

    public MarketingBean.ListBean getReduce_activity() {
        return reduce_activity;
    }

    public void setReduce_activity(MarketingBean.ListBean reduce_activity) {
        this.reduce_activity = reduce_activity;
    }

    public MarketingBean.ListBean getGift_activity() {
        return gift_activity;
    }

    public void setGift_activity(MarketingBean.ListBean gift_activity) {
        this.gift_activity = gift_activity;
    }

    public MarketingBean.ListBean getCoupon_activity() {
        return coupon_activity;
    }

    public void setCoupon_activity(MarketingBean.ListBean coupon_activity) {
        this.coupon_activity = coupon_activity;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getCart_type() {
        return cart_type;
    }

    /**
     * Switching this between 1 and any other value changes which stored total getTotal_price()
     * reports, without touching either total.
     */
    public void setCart_type(int cart_type) {
        this.cart_type = cart_type;
    }

    public int getOut_id() {
        return out_id;
    }

    public void setOut_id(int out_id) {
        this.out_id = out_id;
    }

    public MemberInfoBean getMember_info() {
        return member_info;
    }

    public void setMember_info(MemberInfoBean member_info) {
        this.member_info = member_info;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    /**
     * Delegates with cart_type == 1 as the flag. Example: with cart_type 1, total_price 120.0 and
     * task_total_price 95.5, it returns 95.5; the same totals with cart_type 0 or 2 return 120.0.
     */
    public double getTotal_price() {
        return getTotal_price(cart_type == 1);
    }

    /**
     * Lets a caller pick the total directly, ignoring cart_type. true returns task_total_price and
     * false returns total_price.
     */
    public double getTotal_price(boolean retail_task) {
        return retail_task ? task_total_price : total_price;
    }

    /**
     * Writes only total_price. After setTotal_price(50.0) on a cart whose cart_type is 1,
     * getTotal_price() still returns task_total_price, not 50.0.
     */
    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public double getTotal_discount_price() {
        return total_discount_price;
    }

    public void setTotal_discount_price(double total_discount_price) {
        this.total_discount_price = total_discount_price;
    }

    public double getTotal_point() {
        return total_point;
    }

    public void setTotal_point(double total_point) {
        this.total_point = total_point;
    }

    public long getTotal_discount() {
        return total_discount;
    }

    public void setTotal_discount(long total_discount) {
        this.total_discount = total_discount;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getOrder_time() {
        return order_time;
    }

    public void setOrder_time(int order_time) {
        this.order_time = order_time;
    }

    public int getIs_spending_msg() {
        return is_spending_msg;
    }

    public void setIs_spending_msg(int is_spending_msg) {
        this.is_spending_msg = is_spending_msg;
    }

    public int getWipe_zero() {
        return wipe_zero;
    }

    public void setWipe_zero(int wipe_zero) {
        this.wipe_zero = wipe_zero;
    }

    /**
     * Returns the held list itself, so changes a caller makes show in this cart and in its next
     * parcel write.
     */
    public List<ProductsBean> getProducts() {
        return products;
    }

    /**
     * Keeps the given list reference. Later changes to that list are seen by this cart and written
     * by writeToParcel.
     */
    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Leaves every numeric field at 0 and every String, bean and list field at null; callers fill
     * it through setters. The Parcel constructor is the other way an instance is built.
     */
    public CashCartInfo() {
    }

    /**
     * Member record nested in the cart and parcelled as one unit by the cart's writeParcelable
     * call. Its 19 fields are written in the order fixed in writeToParcel, with the level bean
     * nested inside.
     */
    public static class MemberInfoBean implements Parcelable {
        private int member_id;
        private int shop_id;
        private int shop_level_id;
        private String name;
        private String avatar;
        private String phone;
        private int sex;
        private String mark;
        private double balance;
        private double integral;
        private double spending;
        private String card_number;
        private int is_use_psw;
        private int is_spending_msg;
        /**
         * Level details, nested one step further and parcelled with writeParcelable, so the field
         * may be null after a round trip.
         */
        private LevelBean level;
        private double sum_arrear;
        private int carts_num;
        /**
         * Parcelled with writeStringList and rebuilt with createStringArrayList. That gives a new
         * ArrayList, or null when null was written.
         */
        private List<String> notice;
        /**
         * Written with writeTypedList and rebuilt through MemberPetEntity.CREATOR, so that element
         * type must stay Parcelable with a CREATOR.
         */
        private List<MemberPetEntity> pets;

        public List<MemberPetEntity> getPets() {
            return pets;
        }

        public void setPets(List<MemberPetEntity> pets) {
            this.pets = pets;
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

        public int getShop_level_id() {
            return shop_level_id;
        }

        public void setShop_level_id(int shop_level_id) {
            this.shop_level_id = shop_level_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getIntegral() {
            return integral;
        }

        public void setIntegral(double integral) {
            this.integral = integral;
        }

        public double getSpending() {
            return spending;
        }

        public void setSpending(double spending) {
            this.spending = spending;
        }

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public int getIs_use_psw() {
            return is_use_psw;
        }

        public void setIs_use_psw(int is_use_psw) {
            this.is_use_psw = is_use_psw;
        }

        public int getIs_spending_msg() {
            return is_spending_msg;
        }

        public void setIs_spending_msg(int is_spending_msg) {
            this.is_spending_msg = is_spending_msg;
        }

        public LevelBean getLevel() {
            return level;
        }

        public void setLevel(LevelBean level) {
            this.level = level;
        }

        public double getSum_arrear() {
            return sum_arrear;
        }

        public void setSum_arrear(double sum_arrear) {
            this.sum_arrear = sum_arrear;
        }

        public int getCarts_num() {
            return carts_num;
        }

        public void setCarts_num(int carts_num) {
            this.carts_num = carts_num;
        }

        public List<String> getNotice() {
            return notice;
        }

        public void setNotice(List<String> notice) {
            this.notice = notice;
        }

        /**
         * Leaves the numeric fields at 0 and the level, lists and Strings at null until setters or
         * readFromParcel fill them.
         */
        public MemberInfoBean() {
        }

        /**
         * Level data inside a member record. Every field is a primitive or a String, so its parcel
         * form is a flat run of ints, doubles, longs and one String with no nested beans.
         */
        public static class LevelBean implements Parcelable {
            private int level_id;
            private int shop_id;
            private String name;
            private double price;
            private double discount;
            private double discount_for_service;
            private double give_price;
            private double min_price;
            private int enable_plus;
            private int background;
            private int discount_type;
            private double money_for_card;
            private int is_use_point;
            private double point_scale;
            private int is_mall_vip_discount;
            private int is_forever;
            /**
             * Stored as a long and parcelled with writeLong. Turning it into an int on one side
             * only would shift every value read after it.
             */
            private long expire_time;
            private int is_expire;
            private double discount_for_combination;
            /**
             * Together with the two fields below, this is among the last values in the parcel. A
             * new field should be appended at the same position in both writeToParcel and the
             * Parcel constructor.
             */
            private int exp_time_type;
            private long exp_time_days;
            private long exp_time;

            public double getDiscount_for_combination() {
                return discount_for_combination;
            }

            public void setDiscount_for_combination(double discount_for_combination) {
                this.discount_for_combination = discount_for_combination;
            }

            public int getExp_time_type() {
                return exp_time_type;
            }

            public void setExp_time_type(int exp_time_type) {
                this.exp_time_type = exp_time_type;
            }

            public long getExp_time_days() {
                return exp_time_days;
            }

            public void setExp_time_days(long exp_time_days) {
                this.exp_time_days = exp_time_days;
            }

            public long getExp_time() {
                return exp_time;
            }

            public void setExp_time(long exp_time) {
                this.exp_time = exp_time;
            }

            public int getIs_expire() {
                return is_expire;
            }

            public void setIs_expire(int is_expire) {
                this.is_expire = is_expire;
            }

            public int getIs_forever() {
                return is_forever;
            }

            public void setIs_forever(int is_forever) {
                this.is_forever = is_forever;
            }

            public long getExpire_time() {
                return expire_time;
            }

            public void setExpire_time(long expire_time) {
                this.expire_time = expire_time;
            }

            public int getLevel_id() {
                return level_id;
            }

            public void setLevel_id(int level_id) {
                this.level_id = level_id;
            }

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public double getDiscount_for_service() {
                return discount_for_service;
            }

            public void setDiscount_for_service(double discount_for_service) {
                this.discount_for_service = discount_for_service;
            }

            public double getGive_price() {
                return give_price;
            }

            public void setGive_price(double give_price) {
                this.give_price = give_price;
            }

            public double getMin_price() {
                return min_price;
            }

            public void setMin_price(double min_price) {
                this.min_price = min_price;
            }

            public int getEnable_plus() {
                return enable_plus;
            }

            public void setEnable_plus(int enable_plus) {
                this.enable_plus = enable_plus;
            }

            public int getBackground() {
                return background;
            }

            public void setBackground(int background) {
                this.background = background;
            }

            public int getDiscount_type() {
                return discount_type;
            }

            public void setDiscount_type(int discount_type) {
                this.discount_type = discount_type;
            }

            public double getMoney_for_card() {
                return money_for_card;
            }

            public void setMoney_for_card(double money_for_card) {
                this.money_for_card = money_for_card;
            }

            public int getIs_use_point() {
                return is_use_point;
            }

            public void setIs_use_point(int is_use_point) {
                this.is_use_point = is_use_point;
            }

            public double getPoint_scale() {
                return point_scale;
            }

            public void setPoint_scale(double point_scale) {
                this.point_scale = point_scale;
            }

            public int getIs_mall_vip_discount() {
                return is_mall_vip_discount;
            }

            public void setIs_mall_vip_discount(int is_mall_vip_discount) {
                this.is_mall_vip_discount = is_mall_vip_discount;
            }

            /**
             * Returning 0 tells Parcel that no special content such as a file descriptor is
             * inside; all fields are plain values.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.level_id);
                dest.writeInt(this.shop_id);
                dest.writeString(this.name);
                dest.writeDouble(this.price);
                dest.writeDouble(this.discount);
                dest.writeDouble(this.discount_for_service);
                dest.writeDouble(this.give_price);
                dest.writeDouble(this.min_price);
                dest.writeInt(this.enable_plus);
                dest.writeInt(this.background);
                dest.writeInt(this.discount_type);
                dest.writeDouble(this.money_for_card);
                dest.writeInt(this.is_use_point);
                dest.writeDouble(this.point_scale);
                dest.writeInt(this.is_mall_vip_discount);
                dest.writeInt(this.is_forever);
                dest.writeLong(this.expire_time);
                dest.writeInt(this.is_expire);
                dest.writeDouble(this.discount_for_combination);
                dest.writeInt(this.exp_time_type);
                dest.writeLong(this.exp_time_days);
                dest.writeLong(this.exp_time);
            }

            /**
             * Leaves every number at 0 and name at null.
             */
            public LevelBean() {
            }

            /**
             * Reads the values back in the order writeToParcel wrote them. Moving one line here
             * without moving its partner there would assign values to the wrong fields.
             */
            protected LevelBean(Parcel in) {
                this.level_id = in.readInt();
                this.shop_id = in.readInt();
                this.name = in.readString();
                this.price = in.readDouble();
                this.discount = in.readDouble();
                this.discount_for_service = in.readDouble();
                this.give_price = in.readDouble();
                this.min_price = in.readDouble();
                this.enable_plus = in.readInt();
                this.background = in.readInt();
                this.discount_type = in.readInt();
                this.money_for_card = in.readDouble();
                this.is_use_point = in.readInt();
                this.point_scale = in.readDouble();
                this.is_mall_vip_discount = in.readInt();
                this.is_forever = in.readInt();
                this.expire_time = in.readLong();
                this.is_expire = in.readInt();
                this.discount_for_combination = in.readDouble();
                this.exp_time_type = in.readInt();
                this.exp_time_days = in.readLong();
                this.exp_time = in.readLong();
            }

            /**
             * readParcelable looks this field up by name, so it must stay public, static and
             * called CREATOR. newArray only allocates an array of nulls of the requested size.
             */
            public static final Parcelable.Creator<LevelBean> CREATOR = new Parcelable.Creator<LevelBean>() {
                @Override
                public LevelBean createFromParcel(Parcel source) {
                    return new LevelBean(source);
                }

                @Override
                public LevelBean[] newArray(int size) {
                    return new LevelBean[size];
                }
            };
        }

        /**
         * Returns 0, since no field carries a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the member's fields in a fixed order. The nested level sits in the middle, so its
         * whole parcel form lies between is_spending_msg and sum_arrear.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.member_id);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.shop_level_id);
            dest.writeString(this.name);
            dest.writeString(this.avatar);
            dest.writeString(this.phone);
            dest.writeInt(this.sex);
            dest.writeString(this.mark);
            dest.writeDouble(this.balance);
            dest.writeDouble(this.integral);
            dest.writeDouble(this.spending);
            dest.writeString(this.card_number);
            dest.writeInt(this.is_use_psw);
            dest.writeInt(this.is_spending_msg);
            // Passes the caller's flags on to the level's own writeToParcel. A null level writes
            // only a null class name.
            dest.writeParcelable(this.level, flags);
            dest.writeDouble(this.sum_arrear);
            dest.writeInt(this.carts_num);
            // writeStringList records the count, or a null marker, followed by each String.
            dest.writeStringList(this.notice);
            // Each pet is written through its own writeToParcel. The read side rebuilds them with
            // MemberPetEntity.CREATOR, so the two must agree.
            dest.writeTypedList(this.pets);
        }

        /**
         * Refills this existing object in place from the same field sequence the Parcel
         * constructor reads. It replaces every field, including the level and both lists, and must
         * be edited whenever writeToParcel changes.
         */
        public void readFromParcel(Parcel source) {
            this.member_id = source.readInt();
            this.shop_id = source.readInt();
            this.shop_level_id = source.readInt();
            this.name = source.readString();
            this.avatar = source.readString();
            this.phone = source.readString();
            this.sex = source.readInt();
            this.mark = source.readString();
            this.balance = source.readDouble();
            this.integral = source.readDouble();
            this.spending = source.readDouble();
            this.card_number = source.readString();
            this.is_use_psw = source.readInt();
            this.is_spending_msg = source.readInt();
            // The class loader of LevelBean lets readParcelable resolve the class name that
            // writeParcelable stored.
            this.level = source.readParcelable(LevelBean.class.getClassLoader());
            this.sum_arrear = source.readDouble();
            this.carts_num = source.readInt();
            // Produces a fresh list, dropping whatever list this object held before.
            this.notice = source.createStringArrayList();
            this.pets = source.createTypedArrayList(MemberPetEntity.CREATOR);
        }

        /**
         * Reads the same sequence as readFromParcel. A field change therefore touches three
         * methods: this one, readFromParcel and writeToParcel.
         */
        protected MemberInfoBean(Parcel in) {
            this.member_id = in.readInt();
            this.shop_id = in.readInt();
            this.shop_level_id = in.readInt();
            this.name = in.readString();
            this.avatar = in.readString();
            this.phone = in.readString();
            this.sex = in.readInt();
            this.mark = in.readString();
            this.balance = in.readDouble();
            this.integral = in.readDouble();
            this.spending = in.readDouble();
            this.card_number = in.readString();
            this.is_use_psw = in.readInt();
            this.is_spending_msg = in.readInt();
            this.level = in.readParcelable(LevelBean.class.getClassLoader());
            this.sum_arrear = in.readDouble();
            this.carts_num = in.readInt();
            this.notice = in.createStringArrayList();
            this.pets = in.createTypedArrayList(MemberPetEntity.CREATOR);
        }

        /**
         * The unqualified Creator here is Parcelable.Creator, inherited through the interface.
         * createFromParcel hands the Parcel straight to the protected constructor.
         */
        public static final Creator<MemberInfoBean> CREATOR = new Creator<MemberInfoBean>() {
            @Override
            public MemberInfoBean createFromParcel(Parcel source) {
                return new MemberInfoBean(source);
            }

            @Override
            public MemberInfoBean[] newArray(int size) {
                return new MemberInfoBean[size];
            }
        };
    }

    /**
     * One product line in the cart: scalar pricing and stock values plus nested card, product,
     * image and several activity lists. Its 43 fields are parcelled in an order that differs from
     * their declaration order. writeToParcel, readFromParcel and the Parcel constructor define the
     * parcel layout, not the field list.
     */
    public static class ProductsBean implements Parcelable {

        /**
         * Declared first but parcelled third, after product_id and activity_id.
         */
        private int activity_auto_id;
        private int product_id;
        private int activity_id;
        private int shop_id;
        private int num;
        private int opt_user_id;
        private double actual_price_sum;
        private double discount;
        private int card_num;
        private double single_price;
        private int stocks;
        private double vip_plus;
        private int is_vip_plus;
        private String name;
        private String category_name;
        private double integral;
        private String image_url;
        private double out_price_sum;
        private String opt_user_name;
        private int is_server;
        private double out_price;
        /**
         * Nested card record, parcelled with writeParcelable; it may be null after a round trip.
         */
        private CardInfoBean card_info;
        /**
         * Rebuilt through CashActivityProductsBean.CREATOR, and opt_users through
         * CashCommissionBean.CREATOR, so both element types must be Parcelable.
         */
        private List<CashActivityProductsBean> activity_products;
        private List<CashCommissionBean> opt_users;
        private int activity_kind;
        private int is_original;
        /**
         * Rebuilt through ActivityInfoBean.CREATOR, placed after activity_kind and is_original in
         * the parcel.
         */
        private List<ActivityInfoBean> activity_infos;
        /**
         * Parcelled with writeParcelable and read back with ProductBean's class loader, so it may
         * be null.
         */
        private ProductBean product;
        private int is_gift;
        private int qr_batch;
        private int split_out_id;
        private String buy_gift_stock_mark;
        /**
         * Parcelled with writeList, which tags each value with its type. After unparcelling it is
         * always a new ArrayList and never null, because the reader creates the list before
         * filling it.
         */
        private List<Integer> activity_levels;//活动可用等级权限
        private int chooseCount;
        /**
         * Image bean of another class's nested type. It is parcelled with writeParcelable and read
         * with that type's class loader.
         */
        private ProductListInfo.ProductsBean.ImagesBean head_image;
        private String cash_product_type;
        private int combination_type;
        /**
         * Rebuilt through FreeCombinationBean.CREATOR, right after combination_type in the parcel.
         */
        private List<FreeCombinationBean> marketing_activity_group;

        /**
         * Rebuilt through MarketingBean.ListBean.CREATOR, the same creator the cart uses for its
         * activity lists.
         */
        private List<MarketingBean.ListBean> marketing_activity_combination;
        private List<MemberPetEntity> member_pets;
        /**
         * Parcelled after member_pets and just before category_id and p_category_id.
         */
        private int member_id;

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public List<MemberPetEntity> getMember_pets() {
            return member_pets;
        }

        public void setMember_pets(List<MemberPetEntity> member_pets) {
            this.member_pets = member_pets;
        }

        public List<Integer> getActivity_levels() {
            return activity_levels;
        }

        public void setActivity_levels(List<Integer> activity_levels) {
            this.activity_levels = activity_levels;
        }

        public int getChooseCount() {
            return chooseCount;
        }

        public void setChooseCount(int chooseCount) {
            this.chooseCount = chooseCount;
        }

        public ProductListInfo.ProductsBean.ImagesBean getHead_image() {
            return head_image;
        }

        public void setHead_image(ProductListInfo.ProductsBean.ImagesBean head_image) {
            this.head_image = head_image;
        }

        public String getCash_product_type() {
            return cash_product_type;
        }

        public void setCash_product_type(String cash_product_type) {
            this.cash_product_type = cash_product_type;
        }

        public List<MarketingBean.ListBean> getMarketing_activity_combination() {
            return marketing_activity_combination;
        }

        public void setMarketing_activity_combination(List<MarketingBean.ListBean> marketing_activity_combination) {
            this.marketing_activity_combination = marketing_activity_combination;
        }

        public String getBuy_gift_stock_mark() {
            return buy_gift_stock_mark;
        }

        public void setBuy_gift_stock_mark(String buy_gift_stock_mark) {
            this.buy_gift_stock_mark = buy_gift_stock_mark;
        }

        public int getIs_gift() {
            return is_gift;
        }

        public void setIs_gift(int is_gift) {
            this.is_gift = is_gift;
        }

        public int getSplit_out_id() {
            return split_out_id;
        }

        public void setSplit_out_id(int split_out_id) {
            this.split_out_id = split_out_id;
        }

        public int getQr_batch() {
            return qr_batch;
        }

        public void setQr_batch(int qr_batch) {
            this.qr_batch = qr_batch;
        }

        public int getActivity_auto_id() {
            return activity_auto_id;
        }

        public void setActivity_auto_id(int activity_auto_id) {
            this.activity_auto_id = activity_auto_id;
        }

        public List<FreeCombinationBean> getMarketing_activity_group() {
            return marketing_activity_group;
        }

        public void setMarketing_activity_group(List<FreeCombinationBean> marketing_activity_group) {
            this.marketing_activity_group = marketing_activity_group;
        }

        public int getCombination_type() {
            return combination_type;
        }

        public void setCombination_type(int combination_type) {
            this.combination_type = combination_type;
        }

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        public List<ActivityInfoBean> getActivity_infos() {
            return activity_infos;
        }

        public void setActivity_infos(List<ActivityInfoBean> activity_infos) {
            this.activity_infos = activity_infos;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getOpt_user_id() {
            return opt_user_id;
        }

        public void setOpt_user_id(int opt_user_id) {
            this.opt_user_id = opt_user_id;
        }

        public double getActual_price_sum() {
            return actual_price_sum;
        }

        public void setActual_price_sum(double actual_price_sum) {
            this.actual_price_sum = actual_price_sum;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public int getCard_num() {
            return card_num;
        }

        public void setCard_num(int card_num) {
            this.card_num = card_num;
        }

        public double getSingle_price() {
            return single_price;
        }

        public void setSingle_price(double single_price) {
            this.single_price = single_price;
        }

        public int getStocks() {
            return stocks;
        }

        public void setStocks(int stocks) {
            this.stocks = stocks;
        }

        public double getVip_plus() {
            return vip_plus;
        }

        public void setVip_plus(double vip_plus) {
            this.vip_plus = vip_plus;
        }

        public int getIs_vip_plus() {
            return is_vip_plus;
        }

        public void setIs_vip_plus(int is_vip_plus) {
            this.is_vip_plus = is_vip_plus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public double getIntegral() {
            return integral;
        }

        public void setIntegral(double integral) {
            this.integral = integral;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public double getOut_price_sum() {
            return out_price_sum;
        }

        public void setOut_price_sum(double out_price_sum) {
            this.out_price_sum = out_price_sum;
        }

        public String getOpt_user_name() {
            return opt_user_name;
        }

        public void setOpt_user_name(String opt_user_name) {
            this.opt_user_name = opt_user_name;
        }

        public int getIs_server() {
            return is_server;
        }

        public void setIs_server(int is_server) {
            this.is_server = is_server;
        }

        public double getOut_price() {
            return out_price;
        }

        public void setOut_price(double out_price) {
            this.out_price = out_price;
        }

        public CardInfoBean getCard_info() {
            return card_info;
        }

        public void setCard_info(CardInfoBean card_info) {
            this.card_info = card_info;
        }

        public List<CashActivityProductsBean> getActivity_products() {
            return activity_products;
        }

        public void setActivity_products(List<CashActivityProductsBean> activity_products) {
            this.activity_products = activity_products;
        }

        public List<CashCommissionBean> getOpt_users() {
            return opt_users;
        }

        public void setOpt_users(List<CashCommissionBean> opt_users) {
            this.opt_users = opt_users;
        }

        public int getIs_original() {
            return is_original;
        }

        public void setIs_original(int is_original) {
            this.is_original = is_original;
        }

        public int getActivity_kind() {
            return activity_kind;
        }

        public void setActivity_kind(int activity_kind) {
            this.activity_kind = activity_kind;
        }

        /**
         * Card data attached to a product line. Its five flat fields are written and read in one
         * fixed order: amount, balance, card_id, card_name, member_id.
         */
        public static class CardInfoBean implements Parcelable {
            private double amount;
            private double balance;
            private int card_id;
            private String card_name;
            private int member_id;

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public double getBalance() {
                return balance;
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }

            public int getCard_id() {
                return card_id;
            }

            public void setCard_id(int card_id) {
                this.card_id = card_id;
            }

            public String getCard_name() {
                return card_name;
            }

            public void setCard_name(String card_name) {
                this.card_name = card_name;
            }

            public int getMember_id() {
                return member_id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            /**
             * Leaves the amounts and ids at 0 and card_name at null.
             */
            public CardInfoBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(this.amount);
                dest.writeDouble(this.balance);
                dest.writeInt(this.card_id);
                dest.writeString(this.card_name);
                dest.writeInt(this.member_id);
            }

            /**
             * Reads back the five values in writeToParcel's order. amount and balance are both
             * doubles, so swapping their reads would give swapped values with no error.
             */
            protected CardInfoBean(Parcel in) {
                this.amount = in.readDouble();
                this.balance = in.readDouble();
                this.card_id = in.readInt();
                this.card_name = in.readString();
                this.member_id = in.readInt();
            }

            /**
             * Found by readParcelable through its name, so it must stay public, static and called
             * CREATOR. newArray returns an array of nulls.
             */
            public static final Parcelable.Creator<CardInfoBean> CREATOR = new Parcelable.Creator<CardInfoBean>() {
                @Override
                public CardInfoBean createFromParcel(Parcel source) {
                    return new CardInfoBean(source);
                }

                @Override
                public CardInfoBean[] newArray(int size) {
                    return new CardInfoBean[size];
                }
            };
        }

        /**
         * Leaves everything at 0 or null. activity_levels in particular stays null here, unlike
         * after unparcelling.
         */
        public ProductsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes each field in turn. The sequence starts with product_id, activity_id and
         * activity_auto_id and ends with member_id, category_id and p_category_id. A new field
         * must go at a matching position here, in readFromParcel and in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.product_id);
            dest.writeInt(this.activity_id);
            dest.writeInt(this.activity_auto_id);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.num);
            dest.writeInt(this.opt_user_id);
            dest.writeDouble(this.actual_price_sum);
            dest.writeDouble(this.discount);
            dest.writeInt(this.card_num);
            dest.writeDouble(this.single_price);
            dest.writeInt(this.stocks);
            dest.writeDouble(this.vip_plus);
            dest.writeInt(this.is_vip_plus);
            dest.writeString(this.name);
            dest.writeString(this.category_name);
            dest.writeDouble(this.integral);
            dest.writeString(this.image_url);
            dest.writeDouble(this.out_price_sum);
            dest.writeString(this.opt_user_name);
            dest.writeInt(this.is_server);
            dest.writeDouble(this.out_price);
            // A null card_info writes only a null marker and comes back null.
            dest.writeParcelable(this.card_info, flags);
            // writeTypedList calls each element's writeToParcel in turn; a null list writes a null
            // marker instead.
            dest.writeTypedList(this.activity_products);
            dest.writeTypedList(this.opt_users);
            dest.writeInt(this.activity_kind);
            dest.writeInt(this.is_original);
            dest.writeTypedList(this.activity_infos);
            dest.writeParcelable(this.product, flags);
            dest.writeInt(this.is_gift);
            dest.writeInt(this.qr_batch);
            dest.writeInt(this.split_out_id);
            dest.writeString(this.buy_gift_stock_mark);
            // Uses writeList rather than writeTypedList because the elements are Integers, not
            // Parcelables. Each value is stored with a type tag that readList decodes.
            dest.writeList(this.activity_levels);
            dest.writeInt(this.chooseCount);
            dest.writeParcelable(this.head_image, flags);
            dest.writeString(this.cash_product_type);
            dest.writeInt(this.combination_type);
            dest.writeTypedList(this.marketing_activity_group);
            dest.writeTypedList(this.marketing_activity_combination);
            dest.writeTypedList(this.member_pets);
            dest.writeInt(this.member_id);
            // The two category ids come last. They are declared below the parcel methods but
            // belong to the parcel all the same.
            dest.writeInt(this.category_id);
            dest.writeInt(this.p_category_id);
        }

        /**
         * Refills an existing object with the same sequence as the Parcel constructor. Every field
         * is replaced, so any lists held before are dropped, and this method must track
         * writeToParcel exactly.
         */
        public void readFromParcel(Parcel source) {
            this.product_id = source.readInt();
            this.activity_id = source.readInt();
            this.activity_auto_id = source.readInt();
            this.shop_id = source.readInt();
            this.num = source.readInt();
            this.opt_user_id = source.readInt();
            this.actual_price_sum = source.readDouble();
            this.discount = source.readDouble();
            this.card_num = source.readInt();
            this.single_price = source.readDouble();
            this.stocks = source.readInt();
            this.vip_plus = source.readDouble();
            this.is_vip_plus = source.readInt();
            this.name = source.readString();
            this.category_name = source.readString();
            this.integral = source.readDouble();
            this.image_url = source.readString();
            this.out_price_sum = source.readDouble();
            this.opt_user_name = source.readString();
            this.is_server = source.readInt();
            this.out_price = source.readDouble();
            // Each readParcelable call uses the loader of the field's own type, so the class name
            // stored by writeParcelable can be resolved.
            this.card_info = source.readParcelable(CardInfoBean.class.getClassLoader());
            this.activity_products = source.createTypedArrayList(CashActivityProductsBean.CREATOR);
            this.opt_users = source.createTypedArrayList(CashCommissionBean.CREATOR);
            this.activity_kind = source.readInt();
            this.is_original = source.readInt();
            this.activity_infos = source.createTypedArrayList(ActivityInfoBean.CREATOR);
            this.product = source.readParcelable(ProductBean.class.getClassLoader());
            this.is_gift = source.readInt();
            this.qr_batch = source.readInt();
            this.split_out_id = source.readInt();
            this.buy_gift_stock_mark = source.readString();
            // readList only appends to the list it is given, so a new list is created first. This
            // also means the field is never null after reading, even if null was written.
            this.activity_levels = new ArrayList<Integer>();
            source.readList(this.activity_levels, Integer.class.getClassLoader());
            this.chooseCount = source.readInt();
            this.head_image = source.readParcelable(ProductListInfo.ProductsBean.ImagesBean.class.getClassLoader());
            this.cash_product_type = source.readString();
            this.combination_type = source.readInt();
            this.marketing_activity_group = source.createTypedArrayList(FreeCombinationBean.CREATOR);
            this.marketing_activity_combination = source.createTypedArrayList(MarketingBean.ListBean.CREATOR);
            this.member_pets = source.createTypedArrayList(MemberPetEntity.CREATOR);
            this.member_id = source.readInt();
            this.category_id = source.readInt();
            // Final read. If writeToParcel gains a field after p_category_id, a matching read
            // belongs here and in the Parcel constructor.
            this.p_category_id = source.readInt();
        }

        /**
         * Declared after the parcel methods, but written and read as the last two ints of a
         * product line.
         */
        private int category_id;
        private int p_category_id;

        public int getP_category_id() {
            return p_category_id;
        }

        public void setP_category_id(int p_category_id) {
            this.p_category_id = p_category_id;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        /**
         * Reads the same sequence as readFromParcel, line for line. Both must change together with
         * writeToParcel.
         */
        protected ProductsBean(Parcel in) {
            this.product_id = in.readInt();
            this.activity_id = in.readInt();
            this.activity_auto_id = in.readInt();
            this.shop_id = in.readInt();
            this.num = in.readInt();
            this.opt_user_id = in.readInt();
            this.actual_price_sum = in.readDouble();
            this.discount = in.readDouble();
            this.card_num = in.readInt();
            this.single_price = in.readDouble();
            this.stocks = in.readInt();
            this.vip_plus = in.readDouble();
            this.is_vip_plus = in.readInt();
            this.name = in.readString();
            this.category_name = in.readString();
            this.integral = in.readDouble();
            this.image_url = in.readString();
            this.out_price_sum = in.readDouble();
            this.opt_user_name = in.readString();
            this.is_server = in.readInt();
            this.out_price = in.readDouble();
            this.card_info = in.readParcelable(CardInfoBean.class.getClassLoader());
            this.activity_products = in.createTypedArrayList(CashActivityProductsBean.CREATOR);
            this.opt_users = in.createTypedArrayList(CashCommissionBean.CREATOR);
            this.activity_kind = in.readInt();
            this.is_original = in.readInt();
            this.activity_infos = in.createTypedArrayList(ActivityInfoBean.CREATOR);
            this.product = in.readParcelable(ProductBean.class.getClassLoader());
            this.is_gift = in.readInt();
            this.qr_batch = in.readInt();
            this.split_out_id = in.readInt();
            this.buy_gift_stock_mark = in.readString();
            this.activity_levels = new ArrayList<Integer>();
            in.readList(this.activity_levels, Integer.class.getClassLoader());
            this.chooseCount = in.readInt();
            this.head_image = in.readParcelable(ProductListInfo.ProductsBean.ImagesBean.class.getClassLoader());
            this.cash_product_type = in.readString();
            this.combination_type = in.readInt();
            this.marketing_activity_group = in.createTypedArrayList(FreeCombinationBean.CREATOR);
            this.marketing_activity_combination = in.createTypedArrayList(MarketingBean.ListBean.CREATOR);
            this.member_pets = in.createTypedArrayList(MemberPetEntity.CREATOR);
            this.member_id = in.readInt();
            this.category_id = in.readInt();
            this.p_category_id = in.readInt();
        }

        /**
         * Entry point used by createTypedArrayList in the cart; createFromParcel delegates to the
         * protected Parcel constructor.
         */
        public static final Parcelable.Creator<ProductsBean> CREATOR = new Parcelable.Creator<ProductsBean>() {
            @Override
            public ProductsBean createFromParcel(Parcel source) {
                return new ProductsBean(source);
            }

            @Override
            public ProductsBean[] newArray(int size) {
                return new ProductsBean[size];
            }
        };
    }

    /**
     * Returns 0; no field of the cart carries a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the cart fields in one sequence: ids and type, then the nested member record, the
     * totals and flags, and the product lines. After those come the deposit and notice values, the
     * four activity lists, the three single activities and finally member_shopping_card.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.snail_shop_cart_id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.user_id);
        dest.writeInt(this.member_id);
        dest.writeInt(this.cart_type);
        dest.writeInt(this.out_id);
        // Passes flags down. The whole member record, including its level and lists, is written
        // here before os.
        dest.writeParcelable(this.member_info, flags);
        dest.writeString(this.os);
        dest.writeInt(this.total_num);
        dest.writeDouble(this.total_price);
        dest.writeDouble(this.task_total_price);
        dest.writeDouble(this.total_discount_price);
        dest.writeDouble(this.total_point);
        dest.writeLong(this.total_discount);
        dest.writeString(this.mark);
        dest.writeInt(this.order_time);
        dest.writeInt(this.is_spending_msg);
        dest.writeInt(this.wipe_zero);
        // Every product line is written inline with its own 43 fields before deposit, so the
        // Parcel is one continuous stream.
        dest.writeTypedList(this.products);
        dest.writeDouble(this.deposit);
        dest.writeInt(this.deposit_pay_way);
        dest.writeInt(this.share_discount);
        dest.writeInt(this.no_share_discount_kind);
        dest.writeInt(this.notice_vip_kind);
        dest.writeString(notice_vip_info);
        // These four lists share MarketingBean.ListBean elements. The reader must pull them back
        // in this same order: arrived_reduce_list, arrived_gift_list, coupon_list,
        // buy_gift_activity_list.
        dest.writeTypedList(this.arrived_reduce_list);
        dest.writeTypedList(this.arrived_gift_list);
        dest.writeTypedList(this.coupon_list);
        dest.writeTypedList(this.buy_gift_activity_list);
        // Each of the three single activities tolerates null through writeParcelable's null
        // marker.
        dest.writeParcelable(this.reduce_activity, flags);
        dest.writeParcelable(this.gift_activity, flags);
        dest.writeParcelable(this.coupon_activity, flags);
        // Last entry in the cart's parcel; it is read back with MemberShoppingCardBean's class
        // loader.
        dest.writeParcelable(this.member_shopping_card, flags);
    }

    /**
     * Reached through CREATOR. It reads the values in writeToParcel's order, so each nested read
     * consumes exactly what its matching write produced.
     */
    protected CashCartInfo(Parcel in) {
        this.snail_shop_cart_id = in.readString();
        this.shop_id = in.readInt();
        this.user_id = in.readInt();
        this.member_id = in.readInt();
        this.cart_type = in.readInt();
        this.out_id = in.readInt();
        // Uses MemberInfoBean's class loader to resolve the stored class name. The member's own
        // constructor then reads its fields, including the nested level.
        this.member_info = in.readParcelable(MemberInfoBean.class.getClassLoader());
        this.os = in.readString();
        this.total_num = in.readInt();
        this.total_price = in.readDouble();
        this.task_total_price = in.readDouble();
        this.total_discount_price = in.readDouble();
        this.total_point = in.readDouble();
        this.total_discount = in.readLong();
        this.mark = in.readString();
        this.order_time = in.readInt();
        this.is_spending_msg = in.readInt();
        this.wipe_zero = in.readInt();
        // Restores the product lines through ProductsBean.CREATOR. The result is null if null was
        // written, otherwise a new ArrayList.
        this.products = in.createTypedArrayList(ProductsBean.CREATOR);
        this.deposit = in.readDouble();
        this.deposit_pay_way = in.readInt();
        this.share_discount = in.readInt();
        this.no_share_discount_kind = in.readInt();
        this.notice_vip_kind = in.readInt();
        this.notice_vip_info = in.readString();
        // The four activity lists are read back with one creator, in the order they were written.
        this.arrived_reduce_list = in.createTypedArrayList(MarketingBean.ListBean.CREATOR);
        this.arrived_gift_list = in.createTypedArrayList(MarketingBean.ListBean.CREATOR);
        this.coupon_list = in.createTypedArrayList(MarketingBean.ListBean.CREATOR);
        this.buy_gift_activity_list = in.createTypedArrayList(MarketingBean.ListBean.CREATOR);
        // The three single activities follow in reduce, gift, coupon order; each may come back
        // null.
        this.reduce_activity = in.readParcelable(MarketingBean.ListBean.class.getClassLoader());
        this.gift_activity = in.readParcelable(MarketingBean.ListBean.class.getClassLoader());
        this.coupon_activity = in.readParcelable(MarketingBean.ListBean.class.getClassLoader());
        // Final read, matching the last writeParcelable in writeToParcel.
        this.member_shopping_card = in.readParcelable(MemberShoppingCardBean.class.getClassLoader());
    }

    /**
     * readParcelable and createTypedArrayList find the cart through this field. createFromParcel
     * builds a new instance from the Parcel, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<CashCartInfo> CREATOR = new Parcelable.Creator<CashCartInfo>() {
        @Override
        public CashCartInfo createFromParcel(Parcel source) {
            return new CashCartInfo(source);
        }

        @Override
        public CashCartInfo[] newArray(int size) {
            return new CashCartInfo[size];
        }
    };
}

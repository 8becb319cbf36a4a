/*
 * Models a paged list of activity entries: the outer class holds the list and a PagerBean with the
 * current page, the page count and the total count. Each entry, ListBean, is Parcelable and also a
 * MultiItemEntity, and it nests lists of product entries, level entries and coupon entries, along
 * with several types declared elsewhere. Parcelling an entry writes every field, nested lists
 * included, in one fixed order that its Parcel constructor reads back, so the two methods must
 * stay in step. Product entries can carry a parent group and a ProductBean, which are parcelled
 * with writeParcelable and rebuilt through class loaders.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Not Parcelable itself, so single ListBean entries can travel through a Parcel but the whole page
 * with its pager cannot.
 */
public class MarketingBean {
    private List<ListBean> list;
    /**
     * Declared as the nested PagerBean, which exposes only getters for three ints.
     */
    private PagerBean pager;

    /**
     * Null when no list was assigned; no method here creates one.
     */
    public List<ListBean> getList() {
        return list;
    }

    public PagerBean getPager() {
        return pager;
    }

    /**
     * Implements Parcelable so entries can be written to and rebuilt from a Parcel, and
     * MultiItemEntity so a multi-item adapter can pick its layout. Most fields have both a getter
     * and a setter; buy_gift_products, unfixed_price, start_buy_price, member_order_products,
     * coupons_list, activity_discount_name, actual_price, status and activity_levels_name have
     * getters only.
     */
    public static class ListBean implements Parcelable, MultiItemEntity {
        /**
         * In the mini-program order lists an activity row is item type 1 (a product row is 0).
         */
        @Override
        public int getItemType() {
            return 1;
        }

        /**
         * Fields are declared in the same order that writeToParcel writes them and the Parcel
         * constructor reads them, so a new field belongs in the same relative place in all three.
         */
        private int activity_id;
        private String name;
        private int kind;
        /**
         * begin_time, end_time, action_time and expire_time are longs and go through writeLong and
         * readLong; reading one with readInt would leave four bytes unread and shift every later
         * field.
         */
        private long begin_time;
        private long end_time;
        /**
         * condition_value and discount_value are doubles here, while start_buy_price and
         * actual_price below are Strings.
         */
        private double condition_value;
        private double discount_value;
        private int amount;
        private int per_amount;
        /**
         * platform and is_support_mini are ints that read as 0 when never assigned; both are
         * parcelled with writeInt.
         */
        private int platform;
        private int is_support_mini;
        private int discount_type;
        /**
         * List of ActivityLevelBean entries, each a level_id and a name, parcelled as a typed
         * list.
         */
        private List<ListBean.ActivityLevelBean> activity_levels;
        /**
         * Four fields share the ActivityProductsBean type: this one,
         * arrive_gift_activity_products, activity_products and buy_gift_products; each is
         * parcelled as a typed list with ActivityProductsBean.CREATOR.
         */
        private List<ListBean.ActivityProductsBean> arrive_gift_activity_gift_products;
        /**
         * An int parcelled between the two arrive_gift lists.
         */
        private int is_all_product;
        private List<ListBean.ActivityProductsBean> arrive_gift_activity_products;
        private List<ListBean.ActivityProductsBean> activity_products;
        private int buy_gift_type;
        private List<ListBean.ActivityProductsBean> buy_gift_products;
        /**
         * effective_type and effective_days are ints, parcelled on either side of the action_time
         * and expire_time longs.
         */
        private int effective_type;
        private long action_time;
        private long expire_time;
        private int effective_days;
        /**
         * mark and image are Strings that may be null; writeString and readString carry a null
         * through a round trip unchanged.
         */
        private String mark;
        private int is_point;
        /**
         * point, percentage and freight_price are doubles, parcelled at full precision with
         * writeDouble.
         */
        private double point;
        private double percentage;
        private double freight_price;
        private String image;
        /**
         * is_share_discount, combination_type and choice_type are ints with getters and setters.
         */
        private int is_share_discount;
        private int combination_type;
        /**
         * Entries of FreeCombinationBean, rebuilt on read with FreeCombinationBean.CREATOR.
         */
        private List<FreeCombinationBean> marketing_activity_group;
        private int choice_type;
        /**
         * A plain Integer list, which cannot use writeTypedList because Integer is not Parcelable;
         * it is written with writeList and read into a fresh ArrayList.
         */
        private List<Integer> activity_levels_list;
        private int unfixed_price;
        private String start_buy_price;
        /**
         * Has a setter and is parcelled between start_buy_price and member_order_products.
         */
        private int task_project_id;
        /**
         * ProductBean entries, parcelled as a typed list with ProductBean.CREATOR; getter only.
         */
        private List<ProductBean> member_order_products;
        /**
         * CouponsListBean is Serializable rather than Parcelable, so this list also goes through
         * writeList and readList, with each element written by Java serialization.
         */
        private List<ListBean.CouponsListBean> coupons_list;
        private String activity_discount_name;
        private String actual_price;
        /**
         * tier_buy_gift_list and tier_list hold entry types declared elsewhere and are rebuilt
         * with those types' own CREATOR fields.
         */
        private List<TierBugGiftEntity> tier_buy_gift_list;
        private int status;
        /**
         * left_amount and buy_gift_num_type are ints with setters, parcelled right after status.
         */
        private int left_amount;
        private int buy_gift_num_type;
        private List<TierDiscountEntity> tier_list;
        private String activity_levels_name;

        /**
         * Public no-arg constructor that leaves every list null and every number 0, so lists need
         * a null check before iterating.
         */
        public ListBean() {
        }


        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getKind() {
            return kind;
        }

        public void setKind(int kind) {
            this.kind = kind;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(long begin_time) {
            this.begin_time = begin_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public double getCondition_value() {
            return condition_value;
        }

        public void setCondition_value(double condition_value) {
            this.condition_value = condition_value;
        }

        public double getDiscount_value() {
            return discount_value;
        }

        public void setDiscount_value(double discount_value) {
            this.discount_value = discount_value;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getPer_amount() {
            return per_amount;
        }

        public void setPer_amount(int per_amount) {
            this.per_amount = per_amount;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public int getIs_support_mini() {
            return is_support_mini;
        }

        public void setIs_support_mini(int is_support_mini) {
            this.is_support_mini = is_support_mini;
        }

        public int getDiscount_type() {
            return discount_type;
        }

        public void setDiscount_type(int discount_type) {
            this.discount_type = discount_type;
        }

        public List<ListBean.ActivityLevelBean> getActivity_levels() {
            return activity_levels;
        }

        /**
         * Stores the reference without copying, so later changes to the passed list show through
         * this entry.
         */
        public void setActivity_levels(List<ListBean.ActivityLevelBean> activity_levels) {
            this.activity_levels = activity_levels;
        }

        public List<ListBean.ActivityProductsBean> getArrive_gift_activity_gift_products() {
            return arrive_gift_activity_gift_products;
        }

        public void setArrive_gift_activity_gift_products(List<ListBean.ActivityProductsBean> arrive_gift_activity_gift_products) {
            this.arrive_gift_activity_gift_products = arrive_gift_activity_gift_products;
        }

        public int getIs_all_product() {
            return is_all_product;
        }

        public void setIs_all_product(int is_all_product) {
            this.is_all_product = is_all_product;
        }

        public List<ListBean.ActivityProductsBean> getArrive_gift_activity_products() {
            return arrive_gift_activity_products;
        }

        public void setArrive_gift_activity_products(List<ListBean.ActivityProductsBean> arrive_gift_activity_products) {
            this.arrive_gift_activity_products = arrive_gift_activity_products;
        }

        public List<ListBean.ActivityProductsBean> getActivity_products() {
            return activity_products;
        }

        public void setActivity_products(List<ListBean.ActivityProductsBean> activity_products) {
            this.activity_products = activity_products;
        }

        public int getBuy_gift_type() {
            return buy_gift_type;
        }

        public void setBuy_gift_type(int buy_gift_type) {
            this.buy_gift_type = buy_gift_type;
        }

        /**
         * No setter pairs with this getter; among this class's methods, only the Parcel
         * constructor assigns buy_gift_products.
         */
        public List<ListBean.ActivityProductsBean> getBuy_gift_products() {
            return buy_gift_products;
        }

        public int getEffective_type() {
            return effective_type;
        }

        public void setEffective_type(int effective_type) {
            this.effective_type = effective_type;
        }

        public long getAction_time() {
            return action_time;
        }

        public void setAction_time(long action_time) {
            this.action_time = action_time;
        }

        public long getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(long expire_time) {
            this.expire_time = expire_time;
        }

        public int getEffective_days() {
            return effective_days;
        }

        public void setEffective_days(int effective_days) {
            this.effective_days = effective_days;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public int getIs_point() {
            return is_point;
        }

        public void setIs_point(int is_point) {
            this.is_point = is_point;
        }

        public double getPoint() {
            return point;
        }

        public void setPoint(double point) {
            this.point = point;
        }

        public double getPercentage() {
            return percentage;
        }

        public void setPercentage(double percentage) {
            this.percentage = percentage;
        }

        public double getFreight_price() {
            return freight_price;
        }

        public void setFreight_price(double freight_price) {
            this.freight_price = freight_price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIs_share_discount() {
            return is_share_discount;
        }

        public void setIs_share_discount(int is_share_discount) {
            this.is_share_discount = is_share_discount;
        }

        public int getCombination_type() {
            return combination_type;
        }

        public void setCombination_type(int combination_type) {
            this.combination_type = combination_type;
        }

        public List<FreeCombinationBean> getMarketing_activity_group() {
            return marketing_activity_group;
        }

        public void setMarketing_activity_group(List<FreeCombinationBean> marketing_activity_group) {
            this.marketing_activity_group = marketing_activity_group;
        }

        public int getChoice_type() {
            return choice_type;
        }

        public void setChoice_type(int choice_type) {
            this.choice_type = choice_type;
        }

        public List<Integer> getActivity_levels_list() {
            return activity_levels_list;
        }

        public void setActivity_levels_list(List<Integer> activity_levels_list) {
            this.activity_levels_list = activity_levels_list;
        }

        /**
         * unfixed_price is an int and start_buy_price a String; neither has a setter.
         */
        public int getUnfixed_price() {
            return unfixed_price;
        }

        public String getStart_buy_price() {
            return start_buy_price;
        }

        public int getTask_project_id() {
            return task_project_id;
        }

        public void setTask_project_id(int task_project_id) {
            this.task_project_id = task_project_id;
        }

        public List<ProductBean> getMember_order_products() {
            return member_order_products;
        }

        public List<ListBean.CouponsListBean> getCoupons_list() {
            return coupons_list;
        }

        public String getActivity_discount_name() {
            return activity_discount_name;
        }

        public String getActual_price() {
            return actual_price;
        }

        public List<TierBugGiftEntity> getTier_buy_gift_list() {
            return tier_buy_gift_list;
        }

        public void setTier_buy_gift_list(List<TierBugGiftEntity> tier_buy_gift_list) {
            this.tier_buy_gift_list = tier_buy_gift_list;
        }

        public int getStatus() {
            return status;
        }

        public int getLeft_amount() {
            return left_amount;
        }

        public void setLeft_amount(int left_amount) {
            this.left_amount = left_amount;
        }

        public int getBuy_gift_num_type() {
            return buy_gift_num_type;
        }

        public void setBuy_gift_num_type(int buy_gift_num_type) {
            this.buy_gift_num_type = buy_gift_num_type;
        }

        public List<TierDiscountEntity> getTier_list() {
            return tier_list;
        }

        public void setTier_list(List<TierDiscountEntity> tier_list) {
            this.tier_list = tier_list;
        }

        public String getActivity_levels_name() {
            return activity_levels_name;
        }

        /**
         * Returns 0 because nothing written here is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 47 values in declaration order: ints, longs and doubles with their fixed-size
         * writers, strings with writeString, Parcelable lists with writeTypedList, and the Integer
         * and Serializable lists with writeList.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.activity_id);
            dest.writeString(this.name);
            dest.writeInt(this.kind);
            dest.writeLong(this.begin_time);
            dest.writeLong(this.end_time);
            dest.writeDouble(this.condition_value);
            dest.writeDouble(this.discount_value);
            dest.writeInt(this.amount);
            dest.writeInt(this.per_amount);
            dest.writeInt(this.platform);
            dest.writeInt(this.is_support_mini);
            dest.writeInt(this.discount_type);
            // writeTypedList writes the size, or a null marker, and then each element through that
            // element's own writeToParcel, so a null list comes back as null on read.
            dest.writeTypedList(this.activity_levels);
            dest.writeTypedList(this.arrive_gift_activity_gift_products);
            dest.writeInt(this.is_all_product);
            dest.writeTypedList(this.arrive_gift_activity_products);
            dest.writeTypedList(this.activity_products);
            dest.writeInt(this.buy_gift_type);
            dest.writeTypedList(this.buy_gift_products);
            dest.writeInt(this.effective_type);
            dest.writeLong(this.action_time);
            dest.writeLong(this.expire_time);
            dest.writeInt(this.effective_days);
            dest.writeString(this.mark);
            dest.writeInt(this.is_point);
            dest.writeDouble(this.point);
            dest.writeDouble(this.percentage);
            dest.writeDouble(this.freight_price);
            dest.writeString(this.image);
            dest.writeInt(this.is_share_discount);
            dest.writeInt(this.combination_type);
            dest.writeTypedList(this.marketing_activity_group);
            dest.writeInt(this.choice_type);
            // writeList tags each Integer with its value type, so readList on the other side knows
            // how to decode it.
            dest.writeList(this.activity_levels_list);
            dest.writeInt(this.unfixed_price);
            dest.writeString(this.start_buy_price);
            dest.writeInt(this.task_project_id);
            dest.writeTypedList(this.member_order_products);
            // Each CouponsListBean is written by Java serialization, which puts its class name
            // before its serialized bytes.
            dest.writeList(this.coupons_list);
            dest.writeString(this.activity_discount_name);
            dest.writeString(this.actual_price);
            dest.writeTypedList(this.tier_buy_gift_list);
            dest.writeInt(this.status);
            dest.writeInt(this.left_amount);
            dest.writeInt(this.buy_gift_num_type);
            dest.writeTypedList(this.tier_list);
            dest.writeString(this.activity_levels_name);
        }

        /**
         * Reads exactly the 47 values writeToParcel wrote, in the same order. Example: activity_id
         * (int), name (string), kind (int); reading kind before name would take the string's
         * length header as kind and misread everything after it.
         */
        protected ListBean(Parcel in) {
            this.activity_id = in.readInt();
            this.name = in.readString();
            this.kind = in.readInt();
            this.begin_time = in.readLong();
            this.end_time = in.readLong();
            this.condition_value = in.readDouble();
            this.discount_value = in.readDouble();
            this.amount = in.readInt();
            this.per_amount = in.readInt();
            this.platform = in.readInt();
            this.is_support_mini = in.readInt();
            this.discount_type = in.readInt();
            // createTypedArrayList needs the element CREATOR; it returns null when a null list was
            // written and a new ArrayList otherwise.
            this.activity_levels = in.createTypedArrayList(ListBean.ActivityLevelBean.CREATOR);
            this.arrive_gift_activity_gift_products = in.createTypedArrayList(ListBean.ActivityProductsBean.CREATOR);
            this.is_all_product = in.readInt();
            this.arrive_gift_activity_products = in.createTypedArrayList(ListBean.ActivityProductsBean.CREATOR);
            this.activity_products = in.createTypedArrayList(ListBean.ActivityProductsBean.CREATOR);
            this.buy_gift_type = in.readInt();
            this.buy_gift_products = in.createTypedArrayList(ListBean.ActivityProductsBean.CREATOR);
            this.effective_type = in.readInt();
            this.action_time = in.readLong();
            this.expire_time = in.readLong();
            this.effective_days = in.readInt();
            this.mark = in.readString();
            this.is_point = in.readInt();
            this.point = in.readDouble();
            this.percentage = in.readDouble();
            this.freight_price = in.readDouble();
            this.image = in.readString();
            this.is_share_discount = in.readInt();
            this.combination_type = in.readInt();
            // Read with FreeCombinationBean.CREATOR at the same position writeTypedList wrote it,
            // between combination_type and choice_type.
            this.marketing_activity_group = in.createTypedArrayList(FreeCombinationBean.CREATOR);
            this.choice_type = in.readInt();
            // The field gets a new ArrayList before readList fills it, so after this constructor
            // it always holds a list, possibly empty, even if null was written.
            this.activity_levels_list = new ArrayList<>();
            // readList uses the class loader passed here to resolve each element's class while
            // reading.
            in.readList(this.activity_levels_list, Integer.class.getClassLoader());
            this.unfixed_price = in.readInt();
            this.start_buy_price = in.readString();
            this.task_project_id = in.readInt();
            // Rebuilt with ProductBean.CREATOR right after task_project_id, mirroring the write
            // order.
            this.member_order_products = in.createTypedArrayList(ProductBean.CREATOR);
            this.coupons_list = new ArrayList<>();
            // Uses CouponsListBean's class loader so the serialized entries can be deserialized;
            // like the Integer list, the field is non-null afterwards.
            in.readList(this.coupons_list, ListBean.CouponsListBean.class.getClassLoader());
            this.activity_discount_name = in.readString();
            this.actual_price = in.readString();
            this.tier_buy_gift_list = in.createTypedArrayList(TierBugGiftEntity.CREATOR);
            this.status = in.readInt();
            this.left_amount = in.readInt();
            this.buy_gift_num_type = in.readInt();
            // The last list read; only activity_levels_name follows it.
            this.tier_list = in.createTypedArrayList(TierDiscountEntity.CREATOR);
            this.activity_levels_name = in.readString();
        }

        /**
         * Static CREATOR used by the framework and by createTypedArrayList calls on ListBean
         * lists; newArray(n) gives n null slots.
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

        /**
         * Product entry within an activity: holds a ProductBean, a CategoryInfo and a
         * FreeCombinationBean parent, any of which may be null, plus scalar settings, and keeps
         * gift_desc and price as Strings.
         */
        public static class ActivityProductsBean implements Parcelable, MultiItemEntity {
            private ProductBean product;
            private int choice_type;
            private CategoryInfo category;
            private int product_id;
            private int per_amount;
            private int kind;
            private double condition_value;
            private double discount_value;
            private boolean show_wx_order_refund;
            private String gift_desc;
            /**
             * Written with writeParcelable, so each entry that shares the same parent writes its
             * own full copy of that parent into the parcel.
             */
            private FreeCombinationBean parent;
            private int platform;
            private String price;
            /**
             * Getter only; among this class's methods, only the Parcel constructor assigns it.
             */
            private int buy_gift_origin_product_id;

            /**
             * Sets only product_id and product, which are stored separately rather than derived
             * from each other; other ints stay 0, and strings and parent stay null.
             */
            public ActivityProductsBean(int product_id, ProductBean product) {
                this.product_id = product_id;
                this.product = product;
            }

            public ActivityProductsBean() {
            }


            public ProductBean getProduct() {
                return product;
            }

            public void setProduct(ProductBean product) {
                this.product = product;
            }

            public int getChoice_type() {
                return choice_type;
            }

            public void setChoice_type(int choice_type) {
                this.choice_type = choice_type;
            }

            public CategoryInfo getCategory() {
                return category;
            }

            public void setCategory(CategoryInfo category) {
                this.category = category;
            }

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public int getBuy_gift_origin_product_id() {
                return buy_gift_origin_product_id;
            }

            public int getPer_amount() {
                return per_amount;
            }

            public void setPer_amount(int per_amount) {
                this.per_amount = per_amount;
            }

            public int getKind() {
                return kind;
            }

            public void setKind(int kind) {
                this.kind = kind;
            }

            public double getCondition_value() {
                return condition_value;
            }

            public void setCondition_value(double condition_value) {
                this.condition_value = condition_value;
            }

            public double getDiscount_value() {
                return discount_value;
            }

            public void setDiscount_value(double discount_value) {
                this.discount_value = discount_value;
            }

            public boolean isShow_wx_order_refund() {
                return show_wx_order_refund;
            }

            public void setShow_wx_order_refund(boolean show_wx_order_refund) {
                this.show_wx_order_refund = show_wx_order_refund;
            }

            public String getGift_desc() {
                return gift_desc;
            }

            /**
             * Returns the stored reference itself, not a copy.
             */
            public FreeCombinationBean getParent() {
                return parent;
            }

            public void setParent(FreeCombinationBean parent) {
                this.parent = parent;
            }

            /**
             * A product row under its free-combination group (FreeCombinationBean.SUB_ITEM).
             */
            @Override
            public int getItemType() {
                return FreeCombinationBean.SUB_ITEM;
            }

            public int getPlatform() {
                return platform;
            }

            public void setPlatform(int platform) {
                this.platform = platform;
            }

            public String getPrice() {
                return price;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes 14 values; product, category and parent use writeParcelable, which records
             * each object's class name, or null, before its contents.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(this.product, flags);
                dest.writeInt(this.choice_type);
                // Written as a Parcelable, so on read CategoryInfo needs a CREATOR that
                // readParcelable can find through its class loader.
                dest.writeParcelable(this.category, flags);
                dest.writeInt(this.product_id);
                dest.writeInt(this.per_amount);
                dest.writeInt(this.kind);
                dest.writeDouble(this.condition_value);
                dest.writeDouble(this.discount_value);
                // A boolean as one byte, 1 for true and 0 for false; the reader treats any nonzero
                // byte as true.
                dest.writeByte(this.show_wx_order_refund ? (byte) 1 : (byte) 0);
                dest.writeString(this.gift_desc);
                dest.writeParcelable(this.parent, flags);
                dest.writeInt(this.platform);
                dest.writeString(this.price);
                dest.writeInt(this.buy_gift_origin_product_id);
            }

            /**
             * Reads the 14 values in write order; readParcelable needs a class loader that can
             * find each object's class, hence the three getClassLoader calls, and it returns null
             * where null was written.
             */
            protected ActivityProductsBean(Parcel in) {
                this.product = in.readParcelable(ProductBean.class.getClassLoader());
                this.choice_type = in.readInt();
                this.category = in.readParcelable(CategoryInfo.class.getClassLoader());
                this.product_id = in.readInt();
                this.per_amount = in.readInt();
                this.kind = in.readInt();
                this.condition_value = in.readDouble();
                this.discount_value = in.readDouble();
                this.show_wx_order_refund = in.readByte() != 0;
                this.gift_desc = in.readString();
                // Read after gift_desc and before platform, matching its position in
                // writeToParcel.
                this.parent = in.readParcelable(FreeCombinationBean.class.getClassLoader());
                this.platform = in.readInt();
                this.price = in.readString();
                this.buy_gift_origin_product_id = in.readInt();
            }

            /**
             * CREATOR passed to createTypedArrayList for all four ActivityProductsBean lists in
             * ListBean.
             */
            public static final Creator<ActivityProductsBean> CREATOR = new Creator<ActivityProductsBean>() {
                @Override
                public ActivityProductsBean createFromParcel(Parcel source) {
                    return new ActivityProductsBean(source);
                }

                @Override
                public ActivityProductsBean[] newArray(int size) {
                    return new ActivityProductsBean[size];
                }
            };
        }

        /**
         * Level entry made of an int level_id and a name, parcelled as the int followed by the
         * string.
         */
        public static class ActivityLevelBean implements Parcelable {
            private int level_id;
            private String name;

            public ActivityLevelBean() {
            }


            public int getLevel_id() {
                return level_id;
            }

            public void setLevel_id(int level_id) {
                this.level_id = level_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.level_id);
                dest.writeString(this.name);
            }

            /**
             * Reads level_id before name to match writeToParcel.
             */
            protected ActivityLevelBean(Parcel in) {
                this.level_id = in.readInt();
                this.name = in.readString();
            }

            public static final Creator<ActivityLevelBean> CREATOR = new Creator<ActivityLevelBean>() {
                @Override
                public ActivityLevelBean createFromParcel(Parcel source) {
                    return new ActivityLevelBean(source);
                }

                @Override
                public ActivityLevelBean[] newArray(int size) {
                    return new ActivityLevelBean[size];
                }
            };
        }

        /**
         * Serializable with a single int, so it travels through writeList and readList rather than
         * as a typed Parcelable list.
         */
        public static class CouponsListBean implements Serializable {
            private int log_id;

            public int getLog_id() {
                return log_id;
            }
        }
    }

    /**
     * Plain holder of the current page, the page count and the total count, with getters only; it
     * takes no part in parcelling.
     */
    public static class PagerBean {
        private int currentPage;
        private int pageCount;
        private int count;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getCount() {
            return count;
        }
    }
}

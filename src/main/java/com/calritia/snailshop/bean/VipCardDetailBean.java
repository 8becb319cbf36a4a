/*
 * Holds one membership card's settings as plain fields, plus a nested tree of category groups,
 * their entries and each entry's category detail, with no logic beyond getters and setters. Every
 * class in the tree implements Parcelable, so a whole card can be flattened into a Parcel and
 * rebuilt, for example to pass it through an Intent or Bundle. Writing runs top-down: the card
 * writes its own fields, hands its group list to writeTypedList, each group does the same with its
 * entries, and each entry embeds its detail with writeParcelable. Reading mirrors this through
 * each class's CREATOR and Parcel constructor, so each write/read pair must keep the same field
 * order and types.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A mutable holder: nothing here validates prices, discounts or times, or checks one field against
 * another, so whatever the setters or the Parcel supply is kept as is.
 */
public class VipCardDetailBean implements Parcelable {

    private int level_id;
    private int shop_id;
    private int store_id;
    private String name;
    private double price;
    private double discount;
    private double discount_for_service;
    private double discount_for_combination;
    private double discount_for_task_combination;
    private double give_price;
    private double min_price;
    private double min_open_price;
    /**
     * Yes/no-style values such as enable_plus, is_use_point, share_discount and the two hide_
     * flags are plain ints, so any value, not only 0 or 1, is stored and round-trips unchanged;
     * callers decide what a nonzero value means.
     */
    private int enable_plus;
    private int is_use_point;
    private double point_scale;
    private int background;
    private int discount_type;
    private double money_for_card;
    /**
     * May be null; a null list survives a Parcel round trip as null, while an empty list comes
     * back as an empty ArrayList.
     */
    private List<MemberLevelInfoBean> member_level_info;
    private int exp_time_type;
    /**
     * exp_time_days and exp_time are longs written with writeLong, so they must be read with
     * readLong; reading either as an int would take only 4 of its 8 bytes and shift every value
     * after it.
     */
    private long exp_time_days;
    private long exp_time;
    private int share_discount;
    private int give_type;
    private int give_shopping_card_id;
    private String shopping_card_name;
    private int hide_in_store;
    private int hide_in_mini_program;

    /**
     * Leaves every number at 0 and every String and list at null until setters fill them in.
     */
    public VipCardDetailBean() {
    }

    /**
     * Rebuilds a card by reading the 28 values in exactly the order writeToParcel writes them; a
     * Parcel carries no field names, so position alone identifies each value. Adding, removing or
     * reordering a field on one side only misaligns every later read, e.g. an extra int written
     * before price would make readDouble take 4 bytes from that int and 4 from the real price.
     */
    protected VipCardDetailBean(Parcel in) {
        level_id = in.readInt();
        shop_id = in.readInt();
        store_id = in.readInt();
        name = in.readString();
        price = in.readDouble();
        discount = in.readDouble();
        discount_for_service = in.readDouble();
        discount_for_combination = in.readDouble();
        discount_for_task_combination = in.readDouble();
        give_price = in.readDouble();
        min_price = in.readDouble();
        min_open_price = in.readDouble();
        enable_plus = in.readInt();
        is_use_point = in.readInt();
        point_scale = in.readDouble();
        background = in.readInt();
        discount_type = in.readInt();
        money_for_card = in.readDouble();
        // Rebuilds each group through MemberLevelInfoBean.CREATOR; pairs with writeTypedList,
        // which writes the element count (or -1 for a null list) followed by each element.
        member_level_info = in.createTypedArrayList(MemberLevelInfoBean.CREATOR);
        exp_time_type = in.readInt();
        exp_time_days = in.readLong();
        exp_time = in.readLong();
        share_discount = in.readInt();
        give_type = in.readInt();
        give_shopping_card_id = in.readInt();
        shopping_card_name = in.readString();
        hide_in_store = in.readInt();
        hide_in_mini_program = in.readInt();
    }

    /**
     * The Parcelable contract requires this public static CREATOR; framework code looks it up by
     * name when unmarshalling, so removing or renaming it makes reading a VipCardDetailBean from a
     * Parcel fail at runtime.
     */
    public static final Creator<VipCardDetailBean> CREATOR = new Creator<VipCardDetailBean>() {
        @Override
        public VipCardDetailBean createFromParcel(Parcel in) {
            return new VipCardDetailBean(in);
        }

        // Lets Parcel and other callers allocate a correctly typed array of the requested size;
        // its slots start as null.
        @Override
        public VipCardDetailBean[] newArray(int size) {
            return new VipCardDetailBean[size];
        }
    };

    /**
     * No field holds a file descriptor, so no CONTENTS_FILE_DESCRIPTOR bit is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level_id);
        dest.writeInt(shop_id);
        dest.writeInt(store_id);
        dest.writeString(name);
        dest.writeDouble(price);
        dest.writeDouble(discount);
        dest.writeDouble(discount_for_service);
        dest.writeDouble(discount_for_combination);
        dest.writeDouble(discount_for_task_combination);
        dest.writeDouble(give_price);
        dest.writeDouble(min_price);
        dest.writeDouble(min_open_price);
        dest.writeInt(enable_plus);
        dest.writeInt(is_use_point);
        dest.writeDouble(point_scale);
        dest.writeInt(background);
        dest.writeInt(discount_type);
        dest.writeDouble(money_for_card);
        // The single-argument writeTypedList writes each element with flags 0, so the flags passed
        // to this method do not reach the groups.
        dest.writeTypedList(member_level_info);
        dest.writeInt(exp_time_type);
        dest.writeLong(exp_time_days);
        dest.writeLong(exp_time);
        dest.writeInt(share_discount);
        dest.writeInt(give_type);
        dest.writeInt(give_shopping_card_id);
        dest.writeString(shopping_card_name);
        dest.writeInt(hide_in_store);
        dest.writeInt(hide_in_mini_program);
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getHide_in_store() {
        return hide_in_store;
    }

    public void setHide_in_store(int hide_in_store) {
        this.hide_in_store = hide_in_store;
    }

    public int getHide_in_mini_program() {
        return hide_in_mini_program;
    }

    public void setHide_in_mini_program(int hide_in_mini_program) {
        this.hide_in_mini_program = hide_in_mini_program;
    }

    public double getMin_open_price() {
        return min_open_price;
    }

    public void setMin_open_price(double min_open_price) {
        this.min_open_price = min_open_price;
    }

    public String getShopping_card_name() {
        return shopping_card_name;
    }

    public void setShopping_card_name(String shopping_card_name) {
        this.shopping_card_name = shopping_card_name;
    }

    public int getGive_type() {
        return give_type;
    }

    public void setGive_type(int give_type) {
        this.give_type = give_type;
    }

    public int getGive_shopping_card_id() {
        return give_shopping_card_id;
    }

    public void setGive_shopping_card_id(int give_shopping_card_id) {
        this.give_shopping_card_id = give_shopping_card_id;
    }

    public int getShare_discount() {
        return share_discount;
    }

    public void setShare_discount(int share_discount) {
        this.share_discount = share_discount;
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

    public double getDiscount_for_combination() {
        return discount_for_combination;
    }

    public void setDiscount_for_combination(double discount_for_combination) {
        this.discount_for_combination = discount_for_combination;
    }

    public double getDiscount_for_task_combination() {
        return discount_for_task_combination;
    }

    public void setDiscount_for_task_combination(double discount_for_task_combination) {
        this.discount_for_task_combination = discount_for_task_combination;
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

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes to it show up
     * in this card.
     */
    public List<MemberLevelInfoBean> getMember_level_info() {
        return member_level_info;
    }

    /**
     * Keeps the caller's list without copying; later edits to that list change this card too.
     */
    public void setMember_level_info(List<MemberLevelInfoBean> member_level_info) {
        this.member_level_info = member_level_info;
    }

    /**
     * One category group of the card: an id, a name and a list of per-category entries, held in
     * the outer card's member_level_info list.
     */
    public static class MemberLevelInfoBean implements Parcelable {

        private int category_id;
        private String name;
        private List<ListBean> list;

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Nothing in this group or its entries holds a file descriptor, so 0 is reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.category_id);
            dest.writeString(this.name);
            dest.writeTypedList(this.list);
        }

        /**
         * Leaves category_id at 0 and name and list at null.
         */
        public MemberLevelInfoBean() {
        }

        /**
         * createTypedArrayList returns null when the list was written as null, so getList can
         * return null after a round trip.
         */
        protected MemberLevelInfoBean(Parcel in) {
            this.category_id = in.readInt();
            this.name = in.readString();
            this.list = in.createTypedArrayList(ListBean.CREATOR);
        }

        /**
         * Used by the outer card's createTypedArrayList call to rebuild each group.
         */
        public static final Parcelable.Creator<MemberLevelInfoBean> CREATOR = new Parcelable.Creator<MemberLevelInfoBean>() {
            @Override
            public MemberLevelInfoBean createFromParcel(Parcel source) {
                return new MemberLevelInfoBean(source);
            }

            @Override
            public MemberLevelInfoBean[] newArray(int size) {
                return new MemberLevelInfoBean[size];
            }
        };

        /**
         * One entry in a group: several ids, a discount value, two int values named created and
         * updated, an embedded category detail and a parent type name.
         */
        public static class ListBean implements Parcelable {

            private int id;
            private int shop_id;
            private int member_level_id;
            private int category_id;
            private int pid;
            private double discount;
            private int created;
            private int updated;
            /**
             * May be null; writeParcelable records a null marker, so it reads back as null.
             */
            private ShopCategoryDetailBean shop_category_detail;
            private String parent_type_name;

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

            public int getMember_level_id() {
                return member_level_id;
            }

            public void setMember_level_id(int member_level_id) {
                this.member_level_id = member_level_id;
            }

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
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

            public ShopCategoryDetailBean getShop_category_detail() {
                return shop_category_detail;
            }

            public void setShop_category_detail(ShopCategoryDetailBean shop_category_detail) {
                this.shop_category_detail = shop_category_detail;
            }

            public String getParent_type_name() {
                return parent_type_name;
            }

            public void setParent_type_name(String parent_type_name) {
                this.parent_type_name = parent_type_name;
            }

            /**
             * Leaf of the tree: eight ints and two Strings, with no nested objects.
             */
            public static class ShopCategoryDetailBean implements Parcelable {

                private int category_id;
                private String name;
                private int pid;
                private int shop_id;
                private int type;
                private int is_show;
                private String dimension;
                private int sort;
                private int is_del;
                private int products_num;

                /**
                 * Leaves every int at 0 and both Strings at null.
                 */
                public ShopCategoryDetailBean() {
                }

                public int getCategory_id() {
                    return category_id;
                }

                public void setCategory_id(int category_id) {
                    this.category_id = category_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getPid() {
                    return pid;
                }

                public void setPid(int pid) {
                    this.pid = pid;
                }

                public int getShop_id() {
                    return shop_id;
                }

                public void setShop_id(int shop_id) {
                    this.shop_id = shop_id;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getIs_show() {
                    return is_show;
                }

                public void setIs_show(int is_show) {
                    this.is_show = is_show;
                }

                public String getDimension() {
                    return dimension;
                }

                public void setDimension(String dimension) {
                    this.dimension = dimension;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public int getIs_del() {
                    return is_del;
                }

                public void setIs_del(int is_del) {
                    this.is_del = is_del;
                }

                public int getProducts_num() {
                    return products_num;
                }

                public void setProducts_num(int products_num) {
                    this.products_num = products_num;
                }

                /**
                 * None of the ten fields is a file descriptor, so 0 is reported.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.category_id);
                    dest.writeString(this.name);
                    dest.writeInt(this.pid);
                    dest.writeInt(this.shop_id);
                    dest.writeInt(this.type);
                    dest.writeInt(this.is_show);
                    dest.writeString(this.dimension);
                    dest.writeInt(this.sort);
                    dest.writeInt(this.is_del);
                    dest.writeInt(this.products_num);
                }

                /**
                 * Reads the ten values back in the same order and with the same types as
                 * writeToParcel above.
                 */
                protected ShopCategoryDetailBean(Parcel in) {
                    this.category_id = in.readInt();
                    this.name = in.readString();
                    this.pid = in.readInt();
                    this.shop_id = in.readInt();
                    this.type = in.readInt();
                    this.is_show = in.readInt();
                    this.dimension = in.readString();
                    this.sort = in.readInt();
                    this.is_del = in.readInt();
                    this.products_num = in.readInt();
                }

                /**
                 * Found when the enclosing ListBean calls readParcelable, which first reads the
                 * class name that writeParcelable stored and then uses this creator.
                 */
                public static final Creator<ShopCategoryDetailBean> CREATOR = new Creator<ShopCategoryDetailBean>() {
                    @Override
                    public ShopCategoryDetailBean createFromParcel(Parcel source) {
                        return new ShopCategoryDetailBean(source);
                    }

                    @Override
                    public ShopCategoryDetailBean[] newArray(int size) {
                        return new ShopCategoryDetailBean[size];
                    }
                };
            }

            /**
             * Only ints, a double, Strings and a Parcelable are written, so 0 is reported.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeInt(this.shop_id);
                dest.writeInt(this.member_level_id);
                dest.writeInt(this.category_id);
                dest.writeInt(this.pid);
                dest.writeDouble(this.discount);
                dest.writeInt(this.created);
                dest.writeInt(this.updated);
                dest.writeParcelable(this.shop_category_detail, flags);
                dest.writeString(this.parent_type_name);
            }

            /**
             * Leaves numbers at 0 and the detail and parent_type_name at null.
             */
            public ListBean() {
            }

            /**
             * Reads the ten values in the same order writeToParcel wrote them; the double discount
             * sits between ints, so its read type must stay readDouble.
             */
            protected ListBean(Parcel in) {
                this.id = in.readInt();
                this.shop_id = in.readInt();
                this.member_level_id = in.readInt();
                this.category_id = in.readInt();
                this.pid = in.readInt();
                this.discount = in.readDouble();
                this.created = in.readInt();
                this.updated = in.readInt();
                // The class loader given here is used to resolve the class name that
                // writeParcelable stored for the detail.
                this.shop_category_detail = in.readParcelable(ShopCategoryDetailBean.class.getClassLoader());
                this.parent_type_name = in.readString();
            }

            /**
             * Used by the group's createTypedArrayList call to rebuild each entry.
             */
            public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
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
}

/*
 * Holds a tree of plain data: two int counts, a PagerBean of five ints, and a list of MembersBean
 * records, where each member may carry one LevelBean and a list of PetsBean, and each pet may
 * carry one SpeciesInfoBean. Every class implements Parcelable, so the whole tree can be flattened
 * into an Android Parcel and rebuilt. Each class pairs writeToParcel with a protected Parcel
 * constructor that must read the same fields in the same order and with the same widths. Writing
 * the outer VipBean recurses through writeParcelable and writeTypedList into the nested beans, and
 * reading reaches their CREATOR objects through readParcelable and createTypedArrayList. Outside
 * of parceling, getters and setters only store and return fields, with no checks and no copying.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Root of the parcelable tree; parceling a VipBean also writes its PagerBean and every MembersBean
 * below it, so one writeToParcel call serializes the whole structure.
 */
public class VipBean implements Parcelable {

    /**
     * Both counts are written as ints and read back as ints, and stay 0 when never set; nothing
     * here relates them to the size of members.
     */
    private int tomorrow_number;
    private int other_number;
    /**
     * May be null: writeParcelable writes a null marker that readParcelable turns back into null,
     * so a bean without a pager survives a round trip.
     */
    private PagerBean pager;
    /**
     * A null list and an empty list stay distinct through the parcel, because writeTypedList
     * writes -1 for null and createTypedArrayList returns null for it.
     */
    private List<MembersBean> members;

    public int getTomorrow_number() {
        return tomorrow_number;
    }

    public void setTomorrow_number(int tomorrow_number) {
        this.tomorrow_number = tomorrow_number;
    }

    public int getOther_number() {
        return other_number;
    }

    public void setOther_number(int other_number) {
        this.other_number = other_number;
    }

    public PagerBean getPager() {
        return pager;
    }

    public void setPager(PagerBean pager) {
        this.pager = pager;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this bean's
     * contents directly.
     */
    public List<MembersBean> getMembers() {
        return members;
    }

    public void setMembers(List<MembersBean> members) {
        this.members = members;
    }

    /**
     * Leaves the counts at 0 and pager and members at null; callers fill the fields through the
     * setters.
     */
    public VipBean() {
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content this flag is
     * used to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The four writes form the parcel layout that the Parcel constructor below reads back in the
     * same order; inserting, removing or reordering a line here without the same change there
     * shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tomorrow_number);
        dest.writeInt(this.other_number);
        // Passes the caller's flags down, and writeParcelable records the class name before the
        // pager's own five ints so the reader can find the matching CREATOR.
        dest.writeParcelable(this.pager, flags);
        // Writes a length prefix and then each MembersBean through its own writeToParcel; with two
        // members, the count 2 is written, followed by both records in list order.
        dest.writeTypedList(this.members);
    }

    /**
     * Mirror of writeToParcel: two readInt calls, then the pager, then the member list. A mismatch
     * in order or width throws off every field read after it.
     */
    protected VipBean(Parcel in) {
        this.tomorrow_number = in.readInt();
        this.other_number = in.readInt();
        // The class loader given here is used to resolve the class name written by
        // writeParcelable; without a suitable loader the nested pager class cannot be found when
        // the parcel is read.
        this.pager = in.readParcelable(PagerBean.class.getClassLoader());
        // Uses MembersBean.CREATOR to rebuild each element and returns a new ArrayList, or null
        // when the writer had a null list.
        this.members = in.createTypedArrayList(MembersBean.CREATOR);
    }

    /**
     * The framework looks up this field by the exact name CREATOR when rebuilding a VipBean, for
     * example from readParcelable or an Intent extra, so it must stay public, static and named
     * this way.
     */
    public static final Creator<VipBean> CREATOR = new Creator<VipBean>() {
        @Override
        public VipBean createFromParcel(Parcel source) {
            return new VipBean(source);
        }

        @Override
        public VipBean[] newArray(int size) {
            // Only allocates an array of nulls of the requested size; the framework fills it
            // afterwards using createFromParcel.
            return new VipBean[size];
        }
    };

    /**
     * Five-int block nested in VipBean. The setters accept any value, so limit, offset,
     * currentPage, pageCount and count are not checked against each other anywhere in this class.
     */
    public static class PagerBean implements Parcelable {

        /**
         * All five fields are ints that default to 0, so a PagerBean built with the no-arg
         * constructor parcels as five zeros.
         */
        private int limit;
        private int currentPage;
        private int pageCount;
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

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes exactly five ints in field-declaration order; the Parcel constructor reads them
         * back in the same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.limit);
            dest.writeInt(this.currentPage);
            dest.writeInt(this.pageCount);
            dest.writeInt(this.offset);
            dest.writeInt(this.count);
        }

        public PagerBean() {
        }

        /**
         * Reads the five ints in the order writeToParcel wrote them; swapping two reads would
         * silently swap those values, for example currentPage with pageCount.
         */
        protected PagerBean(Parcel in) {
            this.limit = in.readInt();
            this.currentPage = in.readInt();
            this.pageCount = in.readInt();
            this.offset = in.readInt();
            this.count = in.readInt();
        }

        /**
         * Reached by VipBean's readParcelable through the class name written alongside the pager.
         */
        public static final Creator<PagerBean> CREATOR = new Creator<PagerBean>() {
            @Override
            public PagerBean createFromParcel(Parcel source) {
                return new PagerBean(source);
            }

            @Override
            public PagerBean[] newArray(int size) {
                return new PagerBean[size];
            }
        };
    }

    /**
     * One member record with scalar fields, an optional LevelBean and a list of PetsBean. Its
     * parcel layout does not follow the field order shown here, so the write and read methods, not
     * this list, define the byte sequence.
     */
    public static class MembersBean implements Parcelable {

        private int member_id;
        private int shop_id;
        private int shop_level_id;
        private String name;
        private String avatar;
        private String phone;
        private int sex;
        private int birthday;
        private int birth_year_day;
        private String mark;
        private String addr;
        private String qq;
        private String weixin;
        private String email;
        /**
         * Money-like values are held as doubles and parceled with writeDouble and readDouble, so
         * the exact bit pattern survives a round trip, with no rounding applied here.
         */
        private double balance;
        private double integral;
        private double spending;
        private String career;
        private String skin;
        private String like;
        private String health;
        private int created;
        private String card_number;
        private int updated;
        private int last_order_time;
        private int is_del;
        private int source;
        private int is_mini_login;
        private int once_card_num;
        private double sum_arrear;
        /**
         * May be null; parceled through writeParcelable and readParcelable, which keep a null
         * level as null.
         */
        private LevelBean level;
        /**
         * Null and empty are kept apart through the parcel, in the same way as VipBean's member
         * list.
         */
        private List<PetsBean> pets;
        private int is_use_psw;
        private String password;
        /**
         * Unlike the int time fields such as created and last_order_time, this one is a long and
         * must be written and read with the 8-byte long calls.
         */
        private long last_spend_time;
        private double total_recharge_price;
        private double total_give_price;
        private String upgrade_desc;
        private String loss_date;
        private int rfm_level;
        private String rfm_level_code;
        private String rfm_title;
        /**
         * Boolean state that is parceled together with the other fields, so a copy rebuilt from a
         * parcel keeps its chosen flag.
         */
        private boolean isChoose;
        public int getRfm_level() {
            return rfm_level;
        }

        public void setRfm_level(int rfm_level) {
            this.rfm_level = rfm_level;
        }

        public String getRfm_level_code() {
            return rfm_level_code;
        }

        public void setRfm_level_code(String rfm_level_code) {
            this.rfm_level_code = rfm_level_code;
        }

        public String getRfm_title() {
            return rfm_title;
        }

        public void setRfm_title(String rfm_title) {
            this.rfm_title = rfm_title;
        }

        public String getLoss_date() {
            return loss_date;
        }

        public void setLoss_date(String loss_date) {
            this.loss_date = loss_date;
        }

        public String getUpgrade_desc() {
            return upgrade_desc;
        }

        public void setUpgrade_desc(String upgrade_desc) {
            this.upgrade_desc = upgrade_desc;
        }

        /**
         * Returns the long field as is, with no conversion between units.
         */
        public long getLast_spend_time() {
            return last_spend_time;
        }

        public void setLast_spend_time(long last_spend_time) {
            this.last_spend_time = last_spend_time;
        }

        public double getTotal_recharge_price() {
            return total_recharge_price;
        }

        public void setTotal_recharge_price(double total_recharge_price) {
            this.total_recharge_price = total_recharge_price;
        }

        public double getTotal_give_price() {
            return total_give_price;
        }

        public void setTotal_give_price(double total_give_price) {
            this.total_give_price = total_give_price;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getIs_use_psw() {
            return is_use_psw;
        }

        public void setIs_use_psw(int is_use_psw) {
            this.is_use_psw = is_use_psw;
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

        public int getBirthday() {
            return birthday;
        }

        public void setBirthday(int birthday) {
            this.birthday = birthday;
        }

        public int getBirth_year_day() {
            return birth_year_day;
        }

        public void setBirth_year_day(int birth_year_day) {
            this.birth_year_day = birth_year_day;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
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

        public String getCareer() {
            return career;
        }

        public void setCareer(String career) {
            this.career = career;
        }

        public String getSkin() {
            return skin;
        }

        public void setSkin(String skin) {
            this.skin = skin;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public String getHealth() {
            return health;
        }

        public void setHealth(String health) {
            this.health = health;
        }

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public int getUpdated() {
            return updated;
        }

        public void setUpdated(int updated) {
            this.updated = updated;
        }

        public int getLast_order_time() {
            return last_order_time;
        }

        public void setLast_order_time(int last_order_time) {
            this.last_order_time = last_order_time;
        }

        public int getIs_del() {
            return is_del;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getIs_mini_login() {
            return is_mini_login;
        }

        public void setIs_mini_login(int is_mini_login) {
            this.is_mini_login = is_mini_login;
        }

        public int getOnce_card_num() {
            return once_card_num;
        }

        public void setOnce_card_num(int once_card_num) {
            this.once_card_num = once_card_num;
        }

        public double getSum_arrear() {
            return sum_arrear;
        }

        public void setSum_arrear(double sum_arrear) {
            this.sum_arrear = sum_arrear;
        }

        /**
         * Getter and setter use the isChoose and setChoose names instead of get and set forms, and
         * the setter parameter choose assigns the field named isChoose.
         */
        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public LevelBean getLevel() {
            return level;
        }

        public void setLevel(LevelBean level) {
            this.level = level;
        }

        /**
         * Returns the stored pet list itself and not a copy, so edits through the result change
         * this member.
         */
        public List<PetsBean> getPets() {
            return pets;
        }

        public void setPets(List<PetsBean> pets) {
            this.pets = pets;
        }

        /**
         * Leaves numbers at 0, strings, level and pets at null, and isChoose false.
         */
        public MembersBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here runs through the contact and money fields, then isChoose, level and pets,
         * then the password and later fields. A field added to the class must be written at one
         * chosen spot here and read at the same spot in the constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.member_id);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.shop_level_id);
            // writeString accepts null, and readString gives back null, so unset string fields
            // such as name stay null after a round trip instead of becoming empty.
            dest.writeString(this.name);
            dest.writeString(this.avatar);
            dest.writeString(this.phone);
            dest.writeInt(this.sex);
            dest.writeInt(this.birthday);
            dest.writeInt(this.birth_year_day);
            dest.writeString(this.mark);
            dest.writeString(this.addr);
            dest.writeString(this.qq);
            dest.writeString(this.weixin);
            dest.writeString(this.email);
            dest.writeDouble(this.balance);
            dest.writeDouble(this.integral);
            dest.writeDouble(this.spending);
            dest.writeString(this.career);
            dest.writeString(this.skin);
            dest.writeString(this.like);
            dest.writeString(this.health);
            dest.writeInt(this.created);
            dest.writeString(this.card_number);
            dest.writeInt(this.updated);
            dest.writeInt(this.last_order_time);
            dest.writeInt(this.is_del);
            dest.writeInt(this.source);
            dest.writeInt(this.is_mini_login);
            dest.writeInt(this.once_card_num);
            dest.writeDouble(this.sum_arrear);
            // Parcel has no boolean write here, so the flag goes out as one byte, 1 for true and 0
            // for false.
            dest.writeByte(this.isChoose ? (byte) 1 : (byte) 0);
            // Nested write of the member's level with the caller's flags, preceded by its class
            // name, or a null marker when no level is set.
            dest.writeParcelable(this.level, flags);
            // Writes the pet count, or -1 for a null list, followed by each PetsBean's own parcel
            // data.
            dest.writeTypedList(this.pets);
            dest.writeInt(this.is_use_psw);
            dest.writeString(this.password);
            // A long takes 8 bytes; reading it back with readInt would consume only 4, so the
            // remaining 4 bytes would be misread as part of total_recharge_price and every field
            // after it.
            dest.writeLong(this.last_spend_time);
            dest.writeDouble(this.total_recharge_price);
            dest.writeDouble(this.total_give_price);
            dest.writeString(this.upgrade_desc);
            dest.writeString(this.loss_date);
            dest.writeInt(this.rfm_level);
            dest.writeString(this.rfm_level_code);
            dest.writeString(this.rfm_title);
        }

        /**
         * Must repeat writeToParcel's order field by field, including the place of isChoose, level
         * and pets in the middle, because a Parcel has no field names and is read strictly in
         * sequence.
         */
        protected MembersBean(Parcel in) {
            this.member_id = in.readInt();
            this.shop_id = in.readInt();
            this.shop_level_id = in.readInt();
            this.name = in.readString();
            this.avatar = in.readString();
            this.phone = in.readString();
            this.sex = in.readInt();
            this.birthday = in.readInt();
            this.birth_year_day = in.readInt();
            this.mark = in.readString();
            this.addr = in.readString();
            this.qq = in.readString();
            this.weixin = in.readString();
            this.email = in.readString();
            this.balance = in.readDouble();
            this.integral = in.readDouble();
            this.spending = in.readDouble();
            this.career = in.readString();
            this.skin = in.readString();
            this.like = in.readString();
            this.health = in.readString();
            this.created = in.readInt();
            this.card_number = in.readString();
            this.updated = in.readInt();
            this.last_order_time = in.readInt();
            this.is_del = in.readInt();
            this.source = in.readInt();
            this.is_mini_login = in.readInt();
            this.once_card_num = in.readInt();
            this.sum_arrear = in.readDouble();
            // Any nonzero byte reads as true; a written 1 gives true and a written 0 gives false.
            this.isChoose = in.readByte() != 0;
            // Resolves the written class name with LevelBean's class loader and returns null if a
            // null marker was written.
            this.level = in.readParcelable(LevelBean.class.getClassLoader());
            // Rebuilds each pet through PetsBean.CREATOR, giving a new ArrayList or null to match
            // what was written.
            this.pets = in.createTypedArrayList(PetsBean.CREATOR);
            this.is_use_psw = in.readInt();
            this.password = in.readString();
            // Width must match the writeLong at the same position; a readInt here would misalign
            // the doubles and strings that follow.
            this.last_spend_time = in.readLong();
            this.total_recharge_price = in.readDouble();
            this.total_give_price = in.readDouble();
            this.upgrade_desc = in.readString();
            this.loss_date = in.readString();
            this.rfm_level = in.readInt();
            this.rfm_level_code = in.readString();
            this.rfm_title = in.readString();
        }

        /**
         * Used by createTypedArrayList in VipBean to rebuild each element of the member list.
         */
        public static final Creator<MembersBean> CREATOR = new Creator<MembersBean>() {
            @Override
            public MembersBean createFromParcel(Parcel source) {
                return new MembersBean(source);
            }

            @Override
            public MembersBean[] newArray(int size) {
                return new MembersBean[size];
            }
        };


        /**
         * Record nested in MembersBean. It mixes ints, doubles, one string and a long, and its
         * parcel order matches its declaration order.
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
            private int is_forever;
            /**
             * The only long in this class; it is written with writeLong and read with readLong
             * between the two int fields is_forever and is_expire.
             */
            private long expire_time;
            private int is_expire;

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

            public LevelBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Fifteen writes in declaration order; the Parcel constructor reads the same fifteen
             * fields in the same sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.level_id);
                dest.writeInt(this.shop_id);
                // Writes the one string field between the ints and doubles; a null name is allowed
                // and read back as null.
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
                dest.writeInt(this.is_forever);
                // Written as 8 bytes; the matching read must be readLong, or is_expire and
                // everything read after this bean would shift.
                dest.writeLong(this.expire_time);
                dest.writeInt(this.is_expire);
            }

            /**
             * Reads the fields back in declaration order; each read type must match the write at
             * the same position, with readInt for ints, readDouble for doubles and readLong for
             * expire_time.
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
                this.is_forever = in.readInt();
                this.expire_time = in.readLong();
                this.is_expire = in.readInt();
            }

            /**
             * Found by class name when MembersBean calls readParcelable for its level field.
             */
            public static final Creator<LevelBean> CREATOR = new Creator<LevelBean>() {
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
         * Pet record in a member's pets list. It may hold one SpeciesInfoBean and a boolean flag
         * that are parceled in the middle of its field sequence, not at the end.
         */
        public static class PetsBean implements Parcelable {

            private int member_pet_id;
            private int member_id;
            private int shop_id;
            private int species_id;
            private String avatar;
            private String name;
            private int sex;
            private int birthday;
            private String weight;
            private String color;
            private int birth_year_day;
            private String mark;
            private int is_birthday_notice;
            private int is_del;
            private int mq_id;
            private String age;
            /**
             * May be null; parceled through writeParcelable, so its class name or a null marker
             * comes before its fields.
             */
            private SpeciesInfoBean species_info;
            /**
             * Boolean state that is parceled with the record, so a rebuilt pet keeps its selected
             * flag; setSelected assigns it and isSelected returns it.
             */
            private boolean isSelected;
            private int is_sterilization;

            public int getIs_sterilization() {
                return is_sterilization;
            }

            public void setIs_sterilization(int is_sterilization) {
                this.is_sterilization = is_sterilization;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public int getMember_pet_id() {
                return member_pet_id;
            }

            public void setMember_pet_id(int member_pet_id) {
                this.member_pet_id = member_pet_id;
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

            public int getSpecies_id() {
                return species_id;
            }

            public void setSpecies_id(int species_id) {
                this.species_id = species_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getBirthday() {
                return birthday;
            }

            public void setBirthday(int birthday) {
                this.birthday = birthday;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public int getBirth_year_day() {
                return birth_year_day;
            }

            public void setBirth_year_day(int birth_year_day) {
                this.birth_year_day = birth_year_day;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public int getIs_birthday_notice() {
                return is_birthday_notice;
            }

            public void setIs_birthday_notice(int is_birthday_notice) {
                this.is_birthday_notice = is_birthday_notice;
            }

            public int getIs_del() {
                return is_del;
            }

            public void setIs_del(int is_del) {
                this.is_del = is_del;
            }

            public int getMq_id() {
                return mq_id;
            }

            public void setMq_id(int mq_id) {
                this.mq_id = mq_id;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public SpeciesInfoBean getSpecies_info() {
                return species_info;
            }

            public void setSpecies_info(SpeciesInfoBean species_info) {
                this.species_info = species_info;
            }

            public PetsBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the ints and strings in declaration order, then species_info, the isSelected
             * byte and is_sterilization last; the constructor depends on this exact order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.member_pet_id);
                dest.writeInt(this.member_id);
                dest.writeInt(this.shop_id);
                dest.writeInt(this.species_id);
                dest.writeString(this.avatar);
                dest.writeString(this.name);
                dest.writeInt(this.sex);
                dest.writeInt(this.birthday);
                dest.writeString(this.weight);
                dest.writeString(this.color);
                dest.writeInt(this.birth_year_day);
                dest.writeString(this.mark);
                dest.writeInt(this.is_birthday_notice);
                dest.writeInt(this.is_del);
                dest.writeInt(this.mq_id);
                dest.writeString(this.age);
                // Passes on the flags and writes the nested species record, or a null marker when
                // species_info is unset.
                dest.writeParcelable(this.species_info, flags);
                // Encodes the flag as a single byte, 1 or 0, because it is read back with
                // readByte.
                dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
                dest.writeInt(this.is_sterilization);
            }

            /**
             * Mirror of writeToParcel; the readParcelable for species_info and the readByte for
             * isSelected must stay between the age string and is_sterilization.
             */
            protected PetsBean(Parcel in) {
                this.member_pet_id = in.readInt();
                this.member_id = in.readInt();
                this.shop_id = in.readInt();
                this.species_id = in.readInt();
                this.avatar = in.readString();
                this.name = in.readString();
                this.sex = in.readInt();
                this.birthday = in.readInt();
                this.weight = in.readString();
                this.color = in.readString();
                this.birth_year_day = in.readInt();
                this.mark = in.readString();
                this.is_birthday_notice = in.readInt();
                this.is_del = in.readInt();
                this.mq_id = in.readInt();
                this.age = in.readString();
                // Uses SpeciesInfoBean's class loader to resolve the written class name, and
                // yields null when a null marker was written.
                this.species_info = in.readParcelable(SpeciesInfoBean.class.getClassLoader());
                // Any nonzero byte is treated as true, which matches the 1 written for a selected
                // pet.
                this.isSelected = in.readByte() != 0;
                this.is_sterilization = in.readInt();
            }

            /**
             * Used by createTypedArrayList in MembersBean to rebuild each pet in order.
             */
            public static final Creator<PetsBean> CREATOR = new Creator<PetsBean>() {
                @Override
                public PetsBean createFromParcel(Parcel source) {
                    return new PetsBean(source);
                }

                @Override
                public PetsBean[] newArray(int size) {
                    return new PetsBean[size];
                }
            };

            /**
             * Innermost record of the tree, holding three ints and three strings. Its parcel
             * layout is those six fields in declaration order.
             */
            public static class SpeciesInfoBean implements Parcelable {

                private int species_id;
                private String name;
                private int pid;
                private int is_recommend;
                private String type;
                private String avatar;

                public int getSpecies_id() {
                    return species_id;
                }

                public void setSpecies_id(int species_id) {
                    this.species_id = species_id;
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

                public int getIs_recommend() {
                    return is_recommend;
                }

                public void setIs_recommend(int is_recommend) {
                    this.is_recommend = is_recommend;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes ints and strings alternately in declaration order; a null name, type or
                 * avatar is carried through and read back as null.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.species_id);
                    dest.writeString(this.name);
                    dest.writeInt(this.pid);
                    dest.writeInt(this.is_recommend);
                    dest.writeString(this.type);
                    dest.writeString(this.avatar);
                }

                public SpeciesInfoBean() {
                }

                /**
                 * Reads the six fields in the order they were written; reading type and name in
                 * each other's places would swap them without any error.
                 */
                protected SpeciesInfoBean(Parcel in) {
                    this.species_id = in.readInt();
                    this.name = in.readString();
                    this.pid = in.readInt();
                    this.is_recommend = in.readInt();
                    this.type = in.readString();
                    this.avatar = in.readString();
                }

                /**
                 * Looked up through the class name that PetsBean's writeParcelable recorded for
                 * species_info.
                 */
                public static final Creator<SpeciesInfoBean> CREATOR = new Creator<SpeciesInfoBean>() {
                    @Override
                    public SpeciesInfoBean createFromParcel(Parcel source) {
                        return new SpeciesInfoBean(source);
                    }

                    @Override
                    public SpeciesInfoBean[] newArray(int size) {
                        return new SpeciesInfoBean[size];
                    }
                };
            }
        }
    }
}

/*
 * Holds one member record as a plain mutable bean (profile, stored-value and points figures, card
 * level, pets, tags and notices) and lets Android carry it between components by flattening it
 * into a Parcel. The nested LevelBean, PetsBean and SpeciesInfoBean follow the same pattern.
 * MemberBean's writeToParcel embeds the level with writeParcelable and the pets and tags with
 * writeTypedList, so one call serializes the whole tree. Each type's Parcel constructor, reached
 * through its static CREATOR, must read values in exactly the order writeToParcel wrote them,
 * because that shared sequence is the only link between the two sides. Getters and setters do no
 * checking or copying.
 */
package com.calritia.snailshop.dataBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calritia.snailshop.bean.MemberTagBean;

import java.util.List;

/**
 * Top-level bean. Every field below that should survive a Parcel round trip must appear both in
 * writeToParcel and in the Parcel constructor, at the same position. A field left out of both
 * silently comes back as its Java default (0, 0.0 or null) after unparceling.
 */
public class MemberBean implements Parcelable{

    /**
     * First value written and read. Parcel order does not follow declaration order; for example
     * store_name is parceled right after store_id, even though it is declared last.
     */
    private int member_id;
    private int shop_id;
    private int shop_level_id;
    private int store_id;
    private String name;
    private String avatar;
    private String phone;
    private String spare_phone;
    private int sex;
    /**
     * Kept as a long and copied through unchanged with writeLong and readLong. Nothing here
     * converts or validates it.
     */
    private long birthday;
    private long birth_year_day;
    private String addr;
    private String qq;
    private String weixin;
    private String email;
    private double balance;
    private double give_balance;
    private double integral;
    private double total_integral;
    private double spending;
    private String career;
    private String skin;
    private String like;
    private String health;
    private long created;
    private long updated;
    private long last_order_time;
    private int is_del;
    /**
     * May be null, for instance on an instance made with the no-arg constructor. writeParcelable
     * writes a null marker in that case and readParcelable hands back null, so the null survives
     * parceling.
     */
    private LevelBean level;
    private String card_number;
    private double once_card_num;
    /**
     * A null list is written as a size of -1 and read back as null. An empty list comes back as an
     * empty ArrayList. Whatever List implementation was stored, unparceling always yields an
     * ArrayList.
     */
    private List<PetsBean> pets;
    /**
     * Same null and empty behaviour as pets. Elements are rebuilt with MemberTagBean.CREATOR
     * rather than located by class name.
     */
    private List<MemberTagBean> member_tags;
    private double sum_arrear;     //欠费总额
    private String password; //支付密码
    private int is_use_psw;
    private int is_spending_msg;  //消费是否短信
    private int is_open_upgrade;//会员卡 是否开启了升级
    private String mark;
    private String store_name;

    /**
     * Written and read after shopping_card_total_price, not after is_open_upgrade where it is
     * declared.
     */
    private double total_recharge_price;  //会员储值的充值总金额
    private double total_give_price;   //会员储值赠送的总金额
    private int coupon_num;        //优惠卷数量
    private int shopping_card_number;//购物卡数量
    private double shopping_card_total_price;//购物卡总余额
    /**
     * Parceled last with writeStringList, which writes the size (or -1 for null) and then each
     * string. Null entries therefore come back as null.
     */
    private List<String> notice;

    /**
     * Like every accessor here, this reads and writes the field directly with no range check. A
     * negative count, for example, is stored and parceled as given.
     */
    public int getShopping_card_number() {
        return shopping_card_number;
    }

    public void setShopping_card_number(int shopping_card_number) {
        this.shopping_card_number = shopping_card_number;
    }

    public double getShopping_card_total_price() {
        return shopping_card_total_price;
    }

    public void setShopping_card_total_price(double shopping_card_total_price) {
        this.shopping_card_total_price = shopping_card_total_price;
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

    public int getIs_open_upgrade() {
        return is_open_upgrade;
    }

    public void setIs_open_upgrade(int is_open_upgrade) {
        this.is_open_upgrade = is_open_upgrade;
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

    public int getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }

    public int getIs_spending_msg() {
        return is_spending_msg;
    }

    public void setIs_spending_msg(int is_spending_msg) {
        this.is_spending_msg = is_spending_msg;
    }

    public int getIs_use_psw() {
        return is_use_psw;
    }

    public void setIs_use_psw(int is_use_psw) {
        this.is_use_psw = is_use_psw;
    }

    /**
     * Returns the value exactly as held, whether it was set directly or restored from a Parcel. No
     * transformation happens in this class.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public double getSum_arrear() {
        return sum_arrear;
    }

    public void setSum_arrear(double sum_arrear) {
        this.sum_arrear = sum_arrear;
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

    public String getSpare_phone() {
        return spare_phone;
    }

    public void setSpare_phone(String spare_phone) {
        this.spare_phone = spare_phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public long getBirth_year_day() {
        return birth_year_day;
    }

    public void setBirth_year_day(long birth_year_day) {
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

    public double getGive_balance() {
        return give_balance;
    }

    public void setGive_balance(double give_balance) {
        this.give_balance = give_balance;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public double getTotal_integral() {
        return total_integral;
    }

    public void setTotal_integral(double total_integral) {
        this.total_integral = total_integral;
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

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public long getLast_order_time() {
        return last_order_time;
    }

    public void setLast_order_time(long last_order_time) {
        this.last_order_time = last_order_time;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    /**
     * Returns the shared nested object itself, not a copy. Changing a field on the result changes
     * this member's level as well.
     */
    public LevelBean getLevel() {
        return level;
    }

    /**
     * Stores the reference given, including null. writeToParcel handles null without failing.
     */
    public void setLevel(LevelBean level) {
        this.level = level;
    }

    public double getOnce_card_num() {
        return once_card_num;
    }

    public void setOnce_card_num(double once_card_num) {
        this.once_card_num = once_card_num;
    }

    /**
     * Returns the stored list reference, so adding to or removing from the result changes this
     * bean. It can be null until setPets is called or unparceling supplies a list.
     */
    public List<PetsBean> getPets() {
        return pets;
    }

    /**
     * Keeps the caller's list object. Later changes the caller makes to that list show up here and
     * in the next writeToParcel.
     */
    public void setPets(List<PetsBean> pets) {
        this.pets = pets;
    }

    /**
     * Live reference, as with getPets. It is null after the no-arg constructor.
     */
    public List<MemberTagBean> getMember_tags() {
        return member_tags;
    }

    public void setMember_tags(List<MemberTagBean> member_tags) {
        this.member_tags = member_tags;
    }



    public List<String> getNotice() {
        return notice;
    }

    /**
     * Stores the caller's list as given. A null value is written as -1 and read back as null.
     */
    public void setNotice(List<String> notice) {
        this.notice = notice;
    }

    /**
     * Card level nested in a member. Its fields are only primitives and strings, so its parcel
     * form is a flat sequence. MemberBean's writeParcelable prefixes that sequence with the class
     * name.
     */
    public static class LevelBean implements Parcelable{

        private int level_id;
        private int shop_id;
        private String name;
        private double price;
        private double discount;
        private double discount_for_service; //服务类折扣
        private double give_price;
        private double min_price;
        private double min_open_price;
        private int enable_plus;
        private int background;
        private int is_forever;
        /**
         * Separate from exp_time further down. Both are parceled, at different positions, and
         * nothing here derives one from the other.
         */
        private long expire_time;
        private int is_expire;
        private int discount_type;
        private double discount_for_combination;// 组合类折扣
        private int exp_time_type;              // 会员卡有效期类型
        private long exp_time_days;             //有效期天数
        private long exp_time;                  //到期时间
        private int give_type;
        private int give_shopping_card_id;
        private String shopping_card_name;

        public int getDiscount_type() {
            return discount_type;
        }

        public void setDiscount_type(int discount_type) {
            this.discount_type = discount_type;
        }

        public double getMin_open_price() {
            return min_open_price;
        }

        public void setMin_open_price(double min_open_price) {
            this.min_open_price = min_open_price;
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

        public String getShopping_card_name() {
            return shopping_card_name;
        }

        public void setShopping_card_name(String shopping_card_name) {
            this.shopping_card_name = shopping_card_name;
        }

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

        public int getBackground() {
            return background;
        }

        public void setBackground(int background) {
            this.background = background;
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

        /**
         * Leaves every number at 0 or 0.0 and both strings null.
         */
        public LevelBean() {
        }



        @Override
        public int describeContents() {
            // 0 means no file descriptors are among the contents. That holds because every field
            // is a primitive or a String.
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
            dest.writeDouble(this.min_open_price);
            dest.writeInt(this.enable_plus);
            dest.writeInt(this.background);
            // Written between background and is_forever, not where it is declared. The constructor
            // reads it at the same point, so both sides must keep this position.
            dest.writeInt(this.discount_type);
            dest.writeInt(this.is_forever);
            dest.writeLong(this.expire_time);
            dest.writeInt(this.is_expire);
            // A double takes eight bytes. If the reader took this slot as an int, every value read
            // after it would be misaligned.
            dest.writeDouble(this.discount_for_combination);
            dest.writeInt(this.exp_time_type);
            dest.writeLong(this.exp_time_days);
            dest.writeLong(this.exp_time);
            dest.writeInt(this.give_type);
            dest.writeInt(this.give_shopping_card_id);
            dest.writeString(this.shopping_card_name);
        }

        /**
         * Mirrors writeToParcel read for read. Swapping two same-typed reads, such as level_id and
         * shop_id, fails with no error and simply exchanges the values: a written 5 then 2 comes
         * back as level_id 2 and shop_id 5.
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
            this.min_open_price = in.readDouble();
            this.enable_plus = in.readInt();
            this.background = in.readInt();
            // Must stay between the background and is_forever reads to match the write order.
            this.discount_type = in.readInt();
            this.is_forever = in.readInt();
            this.expire_time = in.readLong();
            this.is_expire = in.readInt();
            this.discount_for_combination = in.readDouble();
            this.exp_time_type = in.readInt();
            this.exp_time_days = in.readLong();
            this.exp_time = in.readLong();
            this.give_type = in.readInt();
            this.give_shopping_card_id = in.readInt();
            this.shopping_card_name = in.readString();
        }

        /**
         * The parcel machinery finds this public static field named CREATOR when MemberBean's
         * readParcelable resolves the class name. Renaming it or making it non-static breaks that
         * lookup at runtime.
         */
        public static final Parcelable.Creator<LevelBean> CREATOR = new Parcelable.Creator<LevelBean>() {
            @Override
            public LevelBean createFromParcel(Parcel source) {
                return new LevelBean(source);
            }

            @Override
            public LevelBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null. Callers fill it
                // themselves.
                return new LevelBean[size];
            }
        };
    }

    /**
     * Pet record nested in a member. It embeds a nullable SpeciesInfoBean and offers both a Parcel
     * constructor and readFromParcel. Both must read in the order writeToParcel writes.
     */
    public static class PetsBean implements Parcelable{

        private int member_pet_id;
        private int member_id;
        private int shop_id;
        private int species_id;
        private String name;
        /**
         * Stored and parceled as a long, as are the three neighbouring vaccine and repellent
         * fields.
         */
        private long next_vaccine_time;
        private long next_vaccine_is_notice;
        private long next_repellent_time;
        private long next_repellent_is_notice;
        private int sex;
        private long birthday;
        private String weight;
        private String color;
        private long birth_year_day;
        private String mark;
        private int is_del;
        private int is_birthday_notice; // 生日通知
        /**
         * May be null. It is parceled with writeParcelable, so a null is written as a marker and
         * read back as null.
         */
        private SpeciesInfoBean species_info;
        private String age;  //宠物年龄
        private String avatar;  //宠物头像
        private int is_sterilization;
        /**
         * Last value written, so every reader must take it last.
         */
        private double total_price;

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public int getIs_sterilization() {
            return is_sterilization;
        }

        public void setIs_sterilization(int is_sterilization) {
            this.is_sterilization = is_sterilization;
        }

        public int getIs_birthday_notice() {
            return is_birthday_notice;
        }

        public void setIs_birthday_notice(int is_birthday_notice) {
            this.is_birthday_notice = is_birthday_notice;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getNext_vaccine_time() {
            return next_vaccine_time;
        }

        public void setNext_vaccine_time(long next_vaccine_time) {
            this.next_vaccine_time = next_vaccine_time;
        }

        public long getNext_vaccine_is_notice() {
            return next_vaccine_is_notice;
        }

        public void setNext_vaccine_is_notice(long next_vaccine_is_notice) {
            this.next_vaccine_is_notice = next_vaccine_is_notice;
        }

        public long getNext_repellent_time() {
            return next_repellent_time;
        }

        public void setNext_repellent_time(long next_repellent_time) {
            this.next_repellent_time = next_repellent_time;
        }

        public long getNext_repellent_is_notice() {
            return next_repellent_is_notice;
        }

        public void setNext_repellent_is_notice(long next_repellent_is_notice) {
            this.next_repellent_is_notice = next_repellent_is_notice;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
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

        public long getBirth_year_day() {
            return birth_year_day;
        }

        public void setBirth_year_day(long birth_year_day) {
            this.birth_year_day = birth_year_day;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public int getIs_del() {
            return is_del;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        /**
         * Returns the nested object itself. Edits to it are visible through this pet.
         */
        public SpeciesInfoBean getSpecies_info() {
            return species_info;
        }

        public void setSpecies_info(SpeciesInfoBean species_info) {
            this.species_info = species_info;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 22 values. The species_info write in the middle is variable-length, since it
         * carries a class name and a body or a null marker. A wrong read order before that point
         * also corrupts that class name.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.member_pet_id);
            dest.writeInt(this.member_id);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.species_id);
            dest.writeString(this.name);
            dest.writeLong(this.next_vaccine_time);
            dest.writeLong(this.next_vaccine_is_notice);
            dest.writeLong(this.next_repellent_time);
            dest.writeLong(this.next_repellent_is_notice);
            dest.writeInt(this.sex);
            dest.writeLong(this.birthday);
            dest.writeString(this.weight);
            dest.writeString(this.color);
            dest.writeLong(this.birth_year_day);
            dest.writeString(this.mark);
            dest.writeInt(this.is_del);
            dest.writeInt(this.is_birthday_notice);
            // The flags argument is passed through unchanged to the nested write.
            dest.writeParcelable(this.species_info, flags);
            dest.writeString(this.age);
            dest.writeString(this.avatar);
            dest.writeInt(this.is_sterilization);
            dest.writeDouble(this.total_price);
        }

        /**
         * Overwrites every field of an existing instance from a Parcel, in the same order as the
         * protected constructor. Adding or moving a field means changing writeToParcel, this
         * method and the constructor together.
         */
        public void readFromParcel(Parcel source) {
            this.member_pet_id = source.readInt();
            this.member_id = source.readInt();
            this.shop_id = source.readInt();
            this.species_id = source.readInt();
            this.name = source.readString();
            this.next_vaccine_time = source.readLong();
            this.next_vaccine_is_notice = source.readLong();
            this.next_repellent_time = source.readLong();
            this.next_repellent_is_notice = source.readLong();
            this.sex = source.readInt();
            this.birthday = source.readLong();
            this.weight = source.readString();
            this.color = source.readString();
            this.birth_year_day = source.readLong();
            this.mark = source.readString();
            this.is_del = source.readInt();
            this.is_birthday_notice = source.readInt();
            // The loader from SpeciesInfoBean is used to resolve the class name written by
            // writeParcelable. It returns null when a null was written.
            this.species_info = source.readParcelable(SpeciesInfoBean.class.getClassLoader());
            this.age = source.readString();
            this.avatar = source.readString();
            this.is_sterilization = source.readInt();
            this.total_price = source.readDouble();
        }

        /**
         * Produces a pet with numeric fields at 0 and references null, including species_info.
         */
        public PetsBean() {
        }

        /**
         * Same sequence as readFromParcel, used when CREATOR builds a fresh pet. For example,
         * species_info is read here after is_birthday_notice and before age.
         */
        protected PetsBean(Parcel in) {
            this.member_pet_id = in.readInt();
            this.member_id = in.readInt();
            this.shop_id = in.readInt();
            this.species_id = in.readInt();
            this.name = in.readString();
            this.next_vaccine_time = in.readLong();
            this.next_vaccine_is_notice = in.readLong();
            this.next_repellent_time = in.readLong();
            this.next_repellent_is_notice = in.readLong();
            this.sex = in.readInt();
            this.birthday = in.readLong();
            this.weight = in.readString();
            this.color = in.readString();
            this.birth_year_day = in.readLong();
            this.mark = in.readString();
            this.is_del = in.readInt();
            this.is_birthday_notice = in.readInt();
            this.species_info = in.readParcelable(SpeciesInfoBean.class.getClassLoader());
            this.age = in.readString();
            this.avatar = in.readString();
            this.is_sterilization = in.readInt();
            // Must remain the final read, matching total_price being written last.
            this.total_price=in.readDouble();
        }

        /**
         * MemberBean passes this Creator directly to createTypedArrayList, which calls
         * createFromParcel once per list element.
         */
        public static final Parcelable.Creator<PetsBean> CREATOR = new Parcelable.Creator<PetsBean>() {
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
         * Species details nested inside a pet. It has six fields, parceled as ints and strings in
         * the order int, string, int, int, string, string.
         */
        public static class SpeciesInfoBean implements Parcelable{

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

            /**
             * Returns 0 because none of the six fields is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.species_id);
                dest.writeString(this.name);
                dest.writeInt(this.pid);
                dest.writeInt(this.is_recommend);
                dest.writeString(this.type);
                dest.writeString(this.avatar);
            }

            /**
             * Leaves both ints at 0 and all four strings null.
             */
            public SpeciesInfoBean() {
            }

            /**
             * Reads the six values back in the same order writeToParcel wrote them.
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
             * Looked up by name when PetsBean calls readParcelable with this class's loader. It
             * must remain public, static and named CREATOR.
             */
            public static final Parcelable.Creator<SpeciesInfoBean> CREATOR = new Parcelable.Creator<SpeciesInfoBean>() {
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

    /**
     * Returns 0. No member or nested field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.member_id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.shop_level_id);
        dest.writeInt(this.store_id);
        // store_name comes right after store_id here, unlike its declaration at the end of the
        // field list.
        dest.writeString(this.store_name);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.phone);
        dest.writeString(this.spare_phone);
        dest.writeInt(this.sex);
        dest.writeLong(this.birthday);
        dest.writeLong(this.birth_year_day);
        // mark is written between birth_year_day and addr. The constructor reads it at the same
        // point.
        dest.writeString(this.mark);
        dest.writeString(this.addr);
        dest.writeString(this.qq);
        dest.writeString(this.weixin);
        dest.writeString(this.email);
        dest.writeDouble(this.balance);
        dest.writeDouble(this.give_balance);
        dest.writeDouble(this.integral);
        dest.writeDouble(this.total_integral);
        dest.writeDouble(this.spending);
        dest.writeString(this.career);
        dest.writeString(this.skin);
        dest.writeString(this.like);
        dest.writeString(this.health);
        dest.writeLong(this.created);
        // card_number sits between created and updated in parcel order, both of which are longs.
        dest.writeString(this.card_number);
        dest.writeLong(this.updated);
        dest.writeLong(this.last_order_time);
        dest.writeInt(this.is_del);
        // Writes the LevelBean class name and then its own 22 values, or only a null marker when
        // level is null.
        dest.writeParcelable(this.level, flags);
        dest.writeDouble(this.once_card_num);
        // Writes the list size (or -1 for null) followed by each PetsBean via its writeToParcel.
        // No class name is written, so the reader must supply PetsBean.CREATOR itself.
        dest.writeTypedList(this.pets);
        // Same typed-list form. Each element must be a MemberTagBean because the reader rebuilds
        // every one with that type's Creator.
        dest.writeTypedList(this.member_tags);
        dest.writeDouble(this.sum_arrear);
        dest.writeString(this.password);
        dest.writeInt(this.is_use_psw);
        dest.writeInt(this.is_spending_msg);
        dest.writeInt(this.is_open_upgrade);
        // From here on the order is coupon_num, shopping_card_number, shopping_card_total_price,
        // total_recharge_price, total_give_price. This differs from the declaration order, and the
        // constructor follows it.
        dest.writeInt(this.coupon_num);
        dest.writeInt(this.shopping_card_number);
        dest.writeDouble(this.shopping_card_total_price);
        dest.writeDouble(this.total_recharge_price);
        dest.writeDouble(this.total_give_price);
        // Last value written, so reading it last in the constructor leaves nothing behind.
        dest.writeStringList(this.notice);
    }

    /**
     * Rebuilds a member by reading the Parcel in writeToParcel's order. Same-typed neighbours fail
     * silently if swapped: with shop_id 12 written before shop_level_id 3, reading them the other
     * way gives shop_id 3 and shop_level_id 12.
     */
    protected MemberBean(Parcel in) {
        this.member_id = in.readInt();
        this.shop_id = in.readInt();
        this.shop_level_id = in.readInt();
        this.store_id = in.readInt();
        // Read right after store_id, matching its write position.
        this.store_name = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.phone = in.readString();
        this.spare_phone = in.readString();
        this.sex = in.readInt();
        this.birthday = in.readLong();
        this.birth_year_day = in.readLong();
        this.mark = in.readString();
        this.addr = in.readString();
        this.qq = in.readString();
        this.weixin = in.readString();
        this.email = in.readString();
        this.balance = in.readDouble();
        this.give_balance = in.readDouble();
        this.integral = in.readDouble();
        this.total_integral = in.readDouble();
        this.spending = in.readDouble();
        this.career = in.readString();
        this.skin = in.readString();
        this.like = in.readString();
        this.health = in.readString();
        this.created = in.readLong();
        this.card_number = in.readString();
        this.updated = in.readLong();
        this.last_order_time = in.readLong();
        this.is_del = in.readInt();
        // Uses LevelBean's loader to resolve the class name written at the level write. It returns
        // null when level was null at write time.
        this.level = in.readParcelable(LevelBean.class.getClassLoader());
        this.once_card_num = in.readDouble();
        // A size of -1 yields null and 0 yields an empty ArrayList. Any other size builds that
        // many pets, each through PetsBean's protected constructor.
        this.pets = in.createTypedArrayList(PetsBean.CREATOR);
        // Rebuilds tags the same way, so the count and the element layout must match what
        // writeTypedList produced.
        this.member_tags = in.createTypedArrayList(MemberTagBean.CREATOR);
        this.sum_arrear = in.readDouble();
        this.password = in.readString();
        this.is_use_psw = in.readInt();
        this.is_spending_msg = in.readInt();
        this.is_open_upgrade = in.readInt();
        this.coupon_num = in.readInt();
        this.shopping_card_number = in.readInt();
        // Read third of the final block of five, after coupon_num and shopping_card_number, as
        // written.
        this.shopping_card_total_price = in.readDouble();
        this.total_recharge_price = in.readDouble();
        this.total_give_price = in.readDouble();
        // Returns null for a written null list and otherwise a new ArrayList of the strings, in
        // their written order.
        this.notice = in.createStringArrayList();
    }

    /**
     * All numbers start at 0 and all references, including level and the three lists, start null.
     * Callers fill it through the setters.
     */
    public MemberBean() {

    }

    /**
     * The parcel machinery uses this public static field named CREATOR to rebuild a MemberBean.
     * createFromParcel delegates to the protected constructor, and newArray returns an all-null
     * array of the given size.
     */
    public static final Parcelable.Creator<MemberBean> CREATOR = new Parcelable.Creator<MemberBean>() {
        @Override
        public MemberBean createFromParcel(Parcel source) {
            return new MemberBean(source);
        }

        @Override
        public MemberBean[] newArray(int size) {
            return new MemberBean[size];
        }
    };
}

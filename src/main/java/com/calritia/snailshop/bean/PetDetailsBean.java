/*
 * Holds one pet's details with nested beans for its species, its owner, its per-category record
 * counts and its records grouped by year, plus a pager object for those records. Every class here
 * is a plain mutable holder. Fields start at Java defaults (0 or null) and change only through
 * setters. Each setter stores its argument as given, with no check or conversion. The outer bean
 * and each nested bean are filled separately, so nothing ties the outer species_id to
 * species_info's species_id or member_id to member_info's member_id; a pair set apart can
 * disagree.
 */
package com.calritia.snailshop.bean;

import java.util.List;

/**
 * Top-level holder. Its object-valued members (pet_records_count, species_info, member_info,
 * all_records, all_records_pager) stay null until their setters run, so code reading a freshly
 * built instance must null-check them before use.
 */
public class PetDetailsBean {

    /**
     * 操作记录信息
     */
    private PetRecordsCountBean pet_records_count;

    /**
     * 物种信息
     */
    private SpeciesInfoBean species_info;

    /**
     * 主人信息
     */
    private MemberInfoBean member_info;

    /**
     * 操作记录
     */
    private List<AllRecordsBean> all_records;

    /**
     * Meant to page all_records, but no method here reads it, so keeping it in line with the
     * list's contents is up to whoever sets both.
     */
    private Pager all_records_pager;

    /**
     * Identifier fields are plain ints. An unset id reads as 0, the same as an explicit 0, so a 0
     * here cannot be told apart from a missing value.
     */
    private int member_id;
    private int shop_id;
    private int species_id;
    private String avatar;
    private String name;
    /**
     * sex is a raw int; this class neither restricts nor interprets its values.
     */
    private int sex;
    /**
     * birthday and birth_year_day are stored as raw ints, with no conversion or range check
     * applied by this class.
     */
    private int birthday;
    /**
     * weight is held as text rather than a number, so any arithmetic needs parsing by the caller,
     * which must cope with null and non-numeric strings.
     */
    private String weight;
    private String color;
    private int birth_year_day;
    private String mark;
    /**
     * The is_ fields are ints, not booleans; any int is accepted and this class gives no meaning
     * to particular values.
     */
    private int is_birthday_notice;
    private int is_sterilization;
    /**
     * member_pet_id is stored apart from member_id; nothing here links or checks the two.
     */
    private int member_pet_id;
    /**
     * age is text and is not derived from birthday here, so changing one does not update the
     * other.
     */
    private String age;
    private int mq_id;
    private int is_del;

    public Pager getAll_records_pager() {
        return all_records_pager;
    }

    public void setAll_records_pager(Pager all_records_pager) {
        this.all_records_pager = all_records_pager;
    }

    public int getIs_sterilization() {
        return is_sterilization;
    }

    public void setIs_sterilization(int is_sterilization) {
        this.is_sterilization = is_sterilization;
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

    /**
     * Returns null until setSpecies_info has been called.
     */
    public SpeciesInfoBean getSpecies_info() {
        return species_info;
    }

    /**
     * Setting species_info does not touch the outer species_id field; keep the two in step where
     * both are read.
     */
    public void setSpecies_info(SpeciesInfoBean species_info) {
        this.species_info = species_info;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public MemberInfoBean getMember_info() {
        return member_info;
    }

    /**
     * Does not update the outer member_id or shop_id; the nested bean carries its own copies of
     * those ids.
     */
    public void setMember_info(MemberInfoBean member_info) {
        this.member_info = member_info;
    }

    /**
     * Null until set; the counts inside are independent of all_records and are not recomputed from
     * it.
     */
    public PetRecordsCountBean getPet_records_count() {
        return pet_records_count;
    }

    public void setPet_records_count(PetRecordsCountBean pet_records_count) {
        this.pet_records_count = pet_records_count;
    }

    /**
     * Returns the same List instance that was set, not a copy, so adding or removing elements
     * through the result changes this bean's records. It is null until setAll_records runs.
     */
    public List<AllRecordsBean> getAll_records() {
        return all_records;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show
     * through this bean.
     */
    public void setAll_records(List<AllRecordsBean> all_records) {
        this.all_records = all_records;
    }

    /**
     * Species record nested in the pet details. Its species_id duplicates the outer field but is
     * stored independently.
     */
    public static class SpeciesInfoBean {

        private int species_id;
        private String name;
        private int pid;
        private int is_recommend;
        private String type;
        private String avatar;
        /**
         * Typed as Object, so its runtime type is whatever was assigned. Callers must check it
         * with instanceof before casting, or a ClassCastException follows.
         */
        private Object list;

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

        public Object getList() {
            return list;
        }

        public void setList(Object list) {
            this.list = list;
        }
    }

    /**
     * Owner record for the pet. Its member_id and shop_id repeat fields of the outer bean but are
     * separate values with no syncing between them.
     */
    public static class MemberInfoBean {
        /**
         * Typed as Object like SpeciesInfoBean.list, so a reader must check its runtime type
         * before casting.
         */
        private Object notice;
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
         * These amounts are doubles, so arithmetic on them follows binary floating-point rounding;
         * for example 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
         */
        private double balance;
        private double integral;
        private double spending;
        private String career;
        private String skin;
        private String like;
        private String health;
        /**
         * created, updated and last_order_time are ints with no conversion here; an int tops out
         * at 2147483647, and nothing larger fits in these fields.
         */
        private int created;
        private String card_number;
        private int updated;
        private int last_order_time;
        private int is_del;
        private int source;
        /**
         * Flag-like ints, as on the outer bean: any int is accepted and none is interpreted here.
         */
        private int is_mini_login;
        private int is_use_psw;
        private int is_spending_msg;
        private String password;
        private int once_card_num;
        private int sum_arrear;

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

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getOnce_card_num() {
            return once_card_num;
        }

        public void setOnce_card_num(int once_card_num) {
            this.once_card_num = once_card_num;
        }

        public int getSum_arrear() {
            return sum_arrear;
        }

        public void setSum_arrear(int sum_arrear) {
            this.sum_arrear = sum_arrear;
        }

        public Object getNotice() {
            return notice;
        }

        public void setNotice(Object notice) {
            this.notice = notice;
        }
    }

    /**
     * Eight independent int counters, each 0 until set. None is computed from all_records, so a
     * count can differ from the number of matching entries in that list.
     */
    public static class PetRecordsCountBean {

        private int order_count;
        private int foster_count;
        private int task_count;
        private int vaccine_count;
        private int expelling_count;
        private int anthelmintic_count;
        private int deworming_count;
        private int health_count;

        public int getOrder_count() {
            return order_count;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public int getFoster_count() {
            return foster_count;
        }

        public void setFoster_count(int foster_count) {
            this.foster_count = foster_count;
        }

        public int getTask_count() {
            return task_count;
        }

        public void setTask_count(int task_count) {
            this.task_count = task_count;
        }

        public int getVaccine_count() {
            return vaccine_count;
        }

        public void setVaccine_count(int vaccine_count) {
            this.vaccine_count = vaccine_count;
        }

        public int getExpelling_count() {
            return expelling_count;
        }

        public void setExpelling_count(int expelling_count) {
            this.expelling_count = expelling_count;
        }

        public int getAnthelmintic_count() {
            return anthelmintic_count;
        }

        public void setAnthelmintic_count(int anthelmintic_count) {
            this.anthelmintic_count = anthelmintic_count;
        }

        public int getDeworming_count() {
            return deworming_count;
        }

        public void setDeworming_count(int deworming_count) {
            this.deworming_count = deworming_count;
        }

        public int getHealth_count() {
            return health_count;
        }

        public void setHealth_count(int health_count) {
            this.health_count = health_count;
        }
    }

    /**
     * One group of records, a year and the entries listed under it. Nothing checks that each entry
     * belongs to that year or that no two groups share a year.
     */
    public static class AllRecordsBean {

        private int year;
        private List<ListBean> list;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        /**
         * Null until setList runs, so check it before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record entry. out_id, kind and is_execute are raw ints whose values this class does
         * not interpret, and action_time is stored as an int with no conversion.
         */
        public static class ListBean {

            private int out_id;
            private String store_name;
            private String medicine;
            private int action_time;
            private int kind;
            private int is_execute;

            public int getOut_id() {
                return out_id;
            }

            public void setOut_id(int out_id) {
                this.out_id = out_id;
            }

            public int getAction_time() {
                return action_time;
            }

            public void setAction_time(int action_time) {
                this.action_time = action_time;
            }

            public String getMedicine() {
                return medicine;
            }

            public void setMedicine(String medicine) {
                this.medicine = medicine;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public int getKind() {
                return kind;
            }

            public void setKind(int kind) {
                this.kind = kind;
            }

            public int getIs_execute() {
                return is_execute;
            }

            public void setIs_execute(int is_execute) {
                this.is_execute = is_execute;
            }
        }
    }
}

/*
 * Holds a paged result: a PagerBean of paging counters plus a list of ListBean rows, each of which
 * can carry one nested MemberBean. All four classes are mutable holders with getters and setters
 * and no logic, so nothing here computes, validates or links values, and whatever fills an object
 * decides what it holds. Unset references read as null and unset numbers read as 0 or 0.0, so code
 * that reads getPager(), getList() or getMember() has to cope with null.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class VoucherUseBean {


    /**
     * Null until setPager is called. Its counters are not derived from the size of list, and no
     * code here checks the two against each other.
     */
    private PagerBean pager;
    /**
     * Null until setList is called, which is not the same as an empty list, so code that iterates
     * it needs a null check first.
     */
    private List<ListBean> list;

    public PagerBean getPager() {
        return pager;
    }

    public void setPager(PagerBean pager) {
        this.pager = pager;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's reference without copying, so later additions or removals made through
     * that reference also show up here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created and filled without an enclosing VoucherUseBean. Each
     * counter is set on its own: setting count never updates pageCount, and setting currentPage
     * never moves offset, so a caller that needs them consistent must set every one.
     */
    public static class PagerBean {

        /**
         * All five counters start at 0 and, being ints, top out at 2147483647. No setter rejects
         * negative or out-of-range values.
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
    }

    /**
     * One row of the list, static nested like PagerBean. Fields keep their underscore spelling and
     * each accessor copies it (getLog_id, setIs_used), so the JavaBeans property names come
     * straight from these spellings, and renaming a field or accessor changes the name that any
     * name-based binding sees.
     */
    public static class ListBean {

        private int log_id;
        /**
         * platform and use_platform are two independent ints; setting one leaves the other
         * unchanged.
         */
        private int platform;
        private int member_id;
        private int shop_id;
        private String activity_name;
        /**
         * action_time, expire_time, used_time, updated and created are plain ints, and no code
         * here fixes their unit or compares one with another.
         */
        private int action_time;
        private int expire_time;
        private int activity_id;
        private int out_id;
        /**
         * condition_value and discount_value are binary doubles, so decimal amounts may not be
         * exact: 0.1 + 0.2 evaluates to 0.30000000000000004, and an equality test on such a sum
         * can fail.
         */
        private double condition_value;
        private double discount_value;
        /**
         * is_off, is_used and is_all_product are ints rather than booleans. Their setters store
         * any int as given, so a reader cannot assume that only 0 and 1 arrive.
         */
        private int is_off;
        private int used_time;
        private int is_used;
        private int is_all_product;
        private int updated;
        private int created;
        /**
         * May be null. The nested member has its own member_id and shop_id, separate from this
         * row's fields of the same names, and nothing keeps the two pairs equal.
         */
        private MemberBean member;
        /**
         * Like the other int codes in this row, status has no range check, so whatever value is
         * set is returned unchanged.
         */
        private int status;
        private int use_platform;

        public int getLog_id() {
            return log_id;
        }

        public void setLog_id(int log_id) {
            this.log_id = log_id;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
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

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public int getAction_time() {
            return action_time;
        }

        public void setAction_time(int action_time) {
            this.action_time = action_time;
        }

        public int getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(int expire_time) {
            this.expire_time = expire_time;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public int getOut_id() {
            return out_id;
        }

        public void setOut_id(int out_id) {
            this.out_id = out_id;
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

        public int getIs_off() {
            return is_off;
        }

        public void setIs_off(int is_off) {
            this.is_off = is_off;
        }

        public int getUsed_time() {
            return used_time;
        }

        public void setUsed_time(int used_time) {
            this.used_time = used_time;
        }

        public int getIs_used() {
            return is_used;
        }

        public void setIs_used(int is_used) {
            this.is_used = is_used;
        }

        public int getIs_all_product() {
            return is_all_product;
        }

        public void setIs_all_product(int is_all_product) {
            this.is_all_product = is_all_product;
        }

        public int getUpdated() {
            return updated;
        }

        public void setUpdated(int updated) {
            this.updated = updated;
        }

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public MemberBean getMember() {
            return member;
        }

        /**
         * Stores the given reference without copying, so changes made to that MemberBean
         * afterwards are visible through getMember().
         */
        public void setMember(MemberBean member) {
            this.member = member;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUse_platform() {
            return use_platform;
        }

        public void setUse_platform(int use_platform) {
            this.use_platform = use_platform;
        }

        /**
         * Nested in ListBean and not Parcelable, so it is a different type from the unqualified
         * MemberBean that WindowOrderBean passes to writeParcelable. An instance of one cannot
         * stand in for the other.
         */
        public static class MemberBean {

            private int member_id;
            private int shop_id;
            /**
             * shop_level_id is a bare int, and nothing here resolves it to another object.
             */
            private int shop_level_id;
            /**
             * The String fields accept null and empty text alike. No setter trims or checks them,
             * so a reader has to handle both.
             */
            private String name;
            private String avatar;
            private String phone;
            private int sex;
            /**
             * birthday and birth_year_day are stored as two separate ints, and no code checks that
             * they agree.
             */
            private int birthday;
            private int birth_year_day;
            private String mark;
            private String addr;
            private String qq;
            private String weixin;
            private String email;
            /**
             * balance, integral, spending and sum_arrear are doubles, so they carry the same
             * binary rounding as the row's amounts, and no setter limits their sign.
             */
            private double balance;
            private double integral;
            private double spending;
            private String career;
            private String skin;
            private String like;
            private String health;
            /**
             * created, updated and last_order_time are ints, with no unit or order enforced here.
             */
            private int created;
            private String card_number;
            private int updated;
            private int last_order_time;
            /**
             * is_del and is_mini_login are int values, not booleans, and are stored as given.
             */
            private int is_del;
            private int source;
            private int is_mini_login;
            /**
             * once_card_num is a plain int with no lower bound, so a negative value set by a
             * caller is kept.
             */
            private int once_card_num;
            private double sum_arrear;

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
        }
    }
}

/*
 * Stores a pair of counts, remaining days, an over_time value and one nested PayServiceBean that
 * describes a service with prices, image settings and flags. Both classes only keep and return
 * what their setters were given: there is no validation, conversion, derived value or Parcelable
 * support, so any range or consistency checks fall to the callers.
 */
package com.calritia.snailshop.bean;

public class PayFeaturesInfo {

    /**
     * The four top-level numbers are long, so they can hold values beyond the int range; each
     * starts at 0 when never set, which looks the same as a real 0.
     */
    private long current_count;
    private long total_count;
    private long remain_days;
    private long over_time;
    /**
     * Null until setPay_service is called; chained calls such as getPay_service().getPrice() throw
     * NullPointerException in that case.
     */
    private PayServiceBean pay_service;

    public long getCurrent_count() {
        return current_count;
    }

    public void setCurrent_count(long current_count) {
        this.current_count = current_count;
    }

    public long getTotal_count() {
        return total_count;
    }

    public void setTotal_count(long total_count) {
        this.total_count = total_count;
    }

    public long getRemain_days() {
        return remain_days;
    }

    public void setRemain_days(long remain_days) {
        this.remain_days = remain_days;
    }

    public long getOver_time() {
        return over_time;
    }

    public void setOver_time(long over_time) {
        this.over_time = over_time;
    }

    public PayServiceBean getPay_service() {
        return pay_service;
    }

    public void setPay_service(PayServiceBean pay_service) {
        this.pay_service = pay_service;
    }

    /**
     * Plain holder; ids and flags are int, updated and created are long, and all prices and image
     * sizes are double.
     */
    public static class PayServiceBean {

        private int id;
        private int level;
        private int number;

        /**
         * ttl is an int and starts at 0; no unit or conversion is applied here.
         */
        private int ttl;
        private String desc;
        private int type;
        private long updated;
        private String image;
        private String select_image;
        /**
         * Image sizes are doubles, so fractional values are kept as given rather than rounded.
         */
        private double image_width;
        private double image_height;
        private int is_gift;
        private int use_limit;
        private int category_id;
        private int is_package;
        private int is_version;
        /**
         * Kept as the raw string; nothing in this class parses it.
         */
        private String function_data;
        private long created;
        /**
         * Prices are doubles, so sums and comparisons carry binary rounding, for example 0.1 + 0.2
         * yields 0.30000000000000004, not 0.3.
         */
        private double activity_price;
        private double plus_origin_price;
        private double price;
        private double first_price;
        private double renewal_price;
        /**
         * Typed as Object, so it holds whatever value its setter received, including null; callers
         * must check its runtime type before casting, or a ClassCastException follows.
         */
        private Object list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        /**
         * getPrice, getFirst_price and getRenewal_price each return their stored field unchanged;
         * no choice between them is made here.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getFirst_price() {
            return first_price;
        }

        public void setFirst_price(double first_price) {
            this.first_price = first_price;
        }

        public double getRenewal_price() {
            return renewal_price;
        }

        public void setRenewal_price(double renewal_price) {
            this.renewal_price = renewal_price;
        }

        public int getTtl() {
            return ttl;
        }

        public void setTtl(int ttl) {
            this.ttl = ttl;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getUpdated() {
            return updated;
        }

        public void setUpdated(long updated) {
            this.updated = updated;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSelect_image() {
            return select_image;
        }

        public void setSelect_image(String select_image) {
            this.select_image = select_image;
        }

        public double getImage_width() {
            return image_width;
        }

        public void setImage_width(double image_width) {
            this.image_width = image_width;
        }

        public double getImage_height() {
            return image_height;
        }

        public void setImage_height(double image_height) {
            this.image_height = image_height;
        }

        public int getIs_gift() {
            return is_gift;
        }

        public void setIs_gift(int is_gift) {
            this.is_gift = is_gift;
        }

        public int getUse_limit() {
            return use_limit;
        }

        public void setUse_limit(int use_limit) {
            this.use_limit = use_limit;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public int getIs_package() {
            return is_package;
        }

        public void setIs_package(int is_package) {
            this.is_package = is_package;
        }

        public int getIs_version() {
            return is_version;
        }

        public void setIs_version(int is_version) {
            this.is_version = is_version;
        }

        public String getFunction_data() {
            return function_data;
        }

        public void setFunction_data(String function_data) {
            this.function_data = function_data;
        }

        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public double getActivity_price() {
            return activity_price;
        }

        public void setActivity_price(double activity_price) {
            this.activity_price = activity_price;
        }

        public double getPlus_origin_price() {
            return plus_origin_price;
        }

        public void setPlus_origin_price(double plus_origin_price) {
            this.plus_origin_price = plus_origin_price;
        }

        /**
         * Returns the stored reference itself, not a copy, so changes made through it show in this
         * bean.
         */
        public Object getList() {
            return list;
        }

        public void setList(Object list) {
            this.list = list;
        }
    }
}

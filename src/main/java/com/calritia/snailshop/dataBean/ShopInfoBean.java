/*
 * Holds one record linking a user to a shop, plus a nested ShopBean with that shop's own details,
 * as a mutable bean of private fields behind plain getters and setters. No method checks, converts
 * or derives anything: each setter stores its argument as given and each getter hands back the
 * stored value, so the only state is the fields themselves. Unset int and double fields read as
 * zero and unset reference fields read as null. Field names keep their underscores, so anything
 * that fills the bean by field or accessor name must use those exact spellings.
 */
package com.calritia.snailshop.dataBean;

public class ShopInfoBean {

    /**
     * Points to a nested ShopBean instance and stays null until set; the getter returns this same
     * reference, so changes made through it show up here too.
     */
    private ShopBean shop;
    /**
     * Typed only as Object, as are store_shop and tasks, so readers must check the runtime type
     * and cast whatever was stored; the class imposes no shape on these values.
     */
    private Object user;
    private Object store_shop;
    private int user_shop_id;
    private int user_id;
    /**
     * This shop_id is a separate field from shop.getShop_id(), and nothing here keeps the two
     * equal, so a caller that sets one must set the other itself if they are meant to agree.
     */
    private int shop_id;
    private int store_id;
    /**
     * type, created and the is_ fields are kept as raw ints; the bean gives no meaning to any
     * value, so callers compare numbers themselves, and an unset one reads as 0.
     */
    private int type;
    private int created;
    private int is_default;
    /**
     * powers is kept as a single unparsed String; this class splits and validates nothing in it.
     */
    private String powers;
    private int opt_user_id;
    private int able_order;
    private String title;
    /**
     * This home_set is a separate field from ShopBean's home_set; setting one leaves the other
     * unchanged.
     */
    private String home_set;
    /**
     * The two percentages and basic_salary are doubles, so sums of them carry binary
     * floating-point rounding; no setter limits their range or sign.
     */
    private double product_percentage;
    private double server_percentage;
    private double basic_salary;
    private int attendance_group_id;
    private String cycle_name;
    private Object tasks;
    /**
     * attendance_sum is a double while the other counters here are ints, so it can hold fractional
     * values.
     */
    private double attendance_sum;
    private int is_normal;

    public ShopBean getShop() {
        return shop;
    }

    /**
     * Stores the reference as given, including null, without taking a copy.
     */
    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public Object getUser() {
        return user;
    }

    public void setUser(Object user) {
        this.user = user;
    }

    public Object getStore_shop() {
        return store_shop;
    }

    public void setStore_shop(Object store_shop) {
        this.store_shop = store_shop;
    }

    public int getUser_shop_id() {
        return user_shop_id;
    }

    public void setUser_shop_id(int user_shop_id) {
        this.user_shop_id = user_shop_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public String getPowers() {
        return powers;
    }

    public void setPowers(String powers) {
        this.powers = powers;
    }

    public int getOpt_user_id() {
        return opt_user_id;
    }

    public void setOpt_user_id(int opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public int getAble_order() {
        return able_order;
    }

    public void setAble_order(int able_order) {
        this.able_order = able_order;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHome_set() {
        return home_set;
    }

    public void setHome_set(String home_set) {
        this.home_set = home_set;
    }

    /**
     * Returns the raw stored value; no scaling between a percentage and a fraction happens here.
     */
    public double getProduct_percentage() {
        return product_percentage;
    }

    public void setProduct_percentage(double product_percentage) {
        this.product_percentage = product_percentage;
    }

    public double getServer_percentage() {
        return server_percentage;
    }

    public void setServer_percentage(double server_percentage) {
        this.server_percentage = server_percentage;
    }

    public double getBasic_salary() {
        return basic_salary;
    }

    public void setBasic_salary(double basic_salary) {
        this.basic_salary = basic_salary;
    }

    public int getAttendance_group_id() {
        return attendance_group_id;
    }

    public void setAttendance_group_id(int attendance_group_id) {
        this.attendance_group_id = attendance_group_id;
    }

    public String getCycle_name() {
        return cycle_name;
    }

    public void setCycle_name(String cycle_name) {
        this.cycle_name = cycle_name;
    }

    public Object getTasks() {
        return tasks;
    }

    public void setTasks(Object tasks) {
        this.tasks = tasks;
    }

    public double getAttendance_sum() {
        return attendance_sum;
    }

    public void setAttendance_sum(double attendance_sum) {
        this.attendance_sum = attendance_sum;
    }

    public int getIs_normal() {
        return is_normal;
    }

    public void setIs_normal(int is_normal) {
        this.is_normal = is_normal;
    }

    /**
     * Static nested class, so it can be built and filled without an outer ShopInfoBean; its
     * shop_id, created and home_set are separate fields from the outer fields of the same names.
     */
    public static class ShopBean {

        private int shop_id;
        private int create_user_id;
        /**
         * The name, contact, address, region and image fields are plain Strings with no format
         * check; any value, empty or null, is stored as passed.
         */
        private String name;
        private String shop_phone;
        private String weixin;
        private String logo;
        private String address;
        private String desc;
        /**
         * is_authentication and is_chain are int flags rather than booleans, so callers test a
         * number, and they read as 0 until set.
         */
        private int is_authentication;
        private String signs_image;
        private String license_image;
        private String print;
        private String qr_code;
        private int created;
        private String print_slogan;
        private String home_set;
        /**
         * shop_type is a raw int code that this class never interprets.
         */
        private int shop_type;
        private String province;
        private String city;
        private String district;
        private int is_chain;
        /**
         * number is a String, not a numeric type, so leading zeros or letters are kept exactly as
         * given.
         */
        private String number;
        /**
         * chain_plus has no declared shape; callers must check its runtime type before use.
         */
        private Object chain_plus;

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getCreate_user_id() {
            return create_user_id;
        }

        public void setCreate_user_id(int create_user_id) {
            this.create_user_id = create_user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getIs_authentication() {
            return is_authentication;
        }

        public void setIs_authentication(int is_authentication) {
            this.is_authentication = is_authentication;
        }

        public String getSigns_image() {
            return signs_image;
        }

        public void setSigns_image(String signs_image) {
            this.signs_image = signs_image;
        }

        public String getLicense_image() {
            return license_image;
        }

        public void setLicense_image(String license_image) {
            this.license_image = license_image;
        }

        public String getPrint() {
            return print;
        }

        public void setPrint(String print) {
            this.print = print;
        }

        public String getQr_code() {
            return qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public String getPrint_slogan() {
            return print_slogan;
        }

        public void setPrint_slogan(String print_slogan) {
            this.print_slogan = print_slogan;
        }

        public String getHome_set() {
            return home_set;
        }

        public void setHome_set(String home_set) {
            this.home_set = home_set;
        }

        public int getShop_type() {
            return shop_type;
        }

        public void setShop_type(int shop_type) {
            this.shop_type = shop_type;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public int getIs_chain() {
            return is_chain;
        }

        public void setIs_chain(int is_chain) {
            this.is_chain = is_chain;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public Object getChain_plus() {
            return chain_plus;
        }

        /**
         * Stores whatever object is passed, including null, with no cast or check.
         */
        public void setChain_plus(Object chain_plus) {
            this.chain_plus = chain_plus;
        }
    }
}

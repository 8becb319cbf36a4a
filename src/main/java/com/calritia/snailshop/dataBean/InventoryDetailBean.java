/*
 * Holds one stocktaking record as plain data, with getters and setters and no other behaviour.
 * Price, stock sum and product count each appear as a base value, a "_filled" value and a
 * "_deviation" value. A second group of extension fields splits results into profit and loss
 * parts. Nothing in the class computes one field from another, so whoever fills the bean must keep
 * the fields consistent. The nested MakerInfoBean holds a user's profile and is reached through
 * maker_info.
 */
package com.calritia.snailshop.dataBean;

public class InventoryDetailBean {

    /**
     * The three "_filled" fields pair with price, product_stocks_sum and product_count below.
     * Setting a filled value does not update the matching "_deviation" field, which is stored on
     * its own.
     */
    private double product_stocks_sum_filled;
    private double  product_count_filled;
    private double price_filled;
    /**
     * kind and status are plain ints, and nothing in this class gives meaning to their code
     * values.
     */
    private int kind;
    /**
     * These ids link the record to its stocktaking, shop and users. Each defaults to 0 until set,
     * so an unset id reads the same as an id of 0.
     */
    private int stocktaking_id;
    private int shop_id;
    private int user_id;
    private int create_user_id;
    /**
     * mark and name stay null until set, while the numeric fields default to zero.
     */
    private String mark;
    private double price;
    private double product_stocks_sum;
    private double product_count;
    /**
     * is_del, updated and created are stored as int here, while MedicalCaresBean keeps its created
     * and updated as long. Values copied from there must fit in an int.
     */
    private int is_del;
    private int updated;
    private int created;
    /**
     * Deviation values are kept exactly as set. For example, price 100 and price_filled 90 do not
     * produce a price_deviation of -10 unless the caller sets it.
     */
    private double product_stocks_sum_deviation;
    private double price_deviation;
    private double product_count_deviation;
    private int status;
    private String name;
    /**
     * Null until set, so callers of getMaker_info() must handle a record with no maker attached.
     */
    private MakerInfoBean maker_info;

    //拓展
    private double filled_product_num;//盘点商品总数（已填数量）
    private double not_filled_product_num;//盘点商品总数 (未填)
    private double not_filled_stock_num;//商品总件数(未填)
    private double price_profit;//盘盈成本
    private double price_loss;//盘亏成本

    /**
     * Profit and loss are separate fields rather than one signed total, so both can be nonzero at
     * once. For example, profit 3 and loss 2 are both kept, where a single net figure would show
     * only 1.
     */
    private double product_stocks_profit;//盘盈数量
    private double product_stocks_loss;//盘亏数量
    private double price_filled_loss;//盘亏金额
    private double price_filled_profit;//盘盈金额
    private double product_count_filled_profit;//盘盈件数
    private double product_count_filled_loss;//盘亏件数
    /**
     * Each accessor below reads or writes one field directly with no validation, so negative or
     * NaN values are kept as passed in.
     */
    public double getFilled_product_num() {
        return filled_product_num;
    }

    public void setFilled_product_num(double filled_product_num) {
        this.filled_product_num = filled_product_num;
    }

    public double getNot_filled_product_num() {
        return not_filled_product_num;
    }

    public void setNot_filled_product_num(double not_filled_product_num) {
        this.not_filled_product_num = not_filled_product_num;
    }

    public double getNot_filled_stock_num() {
        return not_filled_stock_num;
    }

    public void setNot_filled_stock_num(double not_filled_stock_num) {
        this.not_filled_stock_num = not_filled_stock_num;
    }

    public double getPrice_profit() {
        return price_profit;
    }

    public void setPrice_profit(double price_profit) {
        this.price_profit = price_profit;
    }

    public double getPrice_loss() {
        return price_loss;
    }

    public void setPrice_loss(double price_loss) {
        this.price_loss = price_loss;
    }

    public double getProduct_stocks_profit() {
        return product_stocks_profit;
    }

    public void setProduct_stocks_profit(double product_stocks_profit) {
        this.product_stocks_profit = product_stocks_profit;
    }

    public double getProduct_stocks_loss() {
        return product_stocks_loss;
    }

    public void setProduct_stocks_loss(double product_stocks_loss) {
        this.product_stocks_loss = product_stocks_loss;
    }

    public double getPrice_filled_loss() {
        return price_filled_loss;
    }

    public void setPrice_filled_loss(double price_filled_loss) {
        this.price_filled_loss = price_filled_loss;
    }

    public double getPrice_filled_profit() {
        return price_filled_profit;
    }

    public void setPrice_filled_profit(double price_filled_profit) {
        this.price_filled_profit = price_filled_profit;
    }

    public double getProduct_count_filled_profit() {
        return product_count_filled_profit;
    }

    public void setProduct_count_filled_profit(double product_count_filled_profit) {
        this.product_count_filled_profit = product_count_filled_profit;
    }

    public double getProduct_count_filled_loss() {
        return product_count_filled_loss;
    }

    public void setProduct_count_filled_loss(double product_count_filled_loss) {
        this.product_count_filled_loss = product_count_filled_loss;
    }

    public int getStocktaking_id() {
        return stocktaking_id;
    }

    public void setStocktaking_id(int stocktaking_id) {
        this.stocktaking_id = stocktaking_id;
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

    public int getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(int create_user_id) {
        this.create_user_id = create_user_id;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice_filled() {
        return price_filled;
    }

    public void setPrice_filled(double price_filled) {
        this.price_filled = price_filled;
    }

    public double getPrice_deviation() {
        return price_deviation;
    }

    public void setPrice_deviation(double price_deviation) {
        this.price_deviation = price_deviation;
    }

    public double getProduct_stocks_sum() {
        return product_stocks_sum;
    }

    public void setProduct_stocks_sum(double product_stocks_sum) {
        this.product_stocks_sum = product_stocks_sum;
    }

    public double getProduct_stocks_sum_filled() {
        return product_stocks_sum_filled;
    }

    public void setProduct_stocks_sum_filled(double product_stocks_sum_filled) {
        this.product_stocks_sum_filled = product_stocks_sum_filled;
    }

    public double getProduct_stocks_sum_deviation() {
        return product_stocks_sum_deviation;
    }

    public void setProduct_stocks_sum_deviation(double product_stocks_sum_deviation) {
        this.product_stocks_sum_deviation = product_stocks_sum_deviation;
    }

    public double getProduct_count() {
        return product_count;
    }

    public void setProduct_count(double product_count) {
        this.product_count = product_count;
    }

    public double getProduct_count_filled() {
        return product_count_filled;
    }

    public void setProduct_count_filled(double product_count_filled) {
        this.product_count_filled = product_count_filled;
    }

    public double getProduct_count_deviation() {
        return product_count_deviation;
    }

    public void setProduct_count_deviation(double product_count_deviation) {
        this.product_count_deviation = product_count_deviation;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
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

    public MakerInfoBean getMaker_info() {
        return maker_info;
    }

    public void setMaker_info(MakerInfoBean maker_info) {
        this.maker_info = maker_info;
    }

    /**
     * Static nested class, so it can be created without an InventoryDetailBean. It holds one
     * user's profile fields and attaches to a record through maker_info.
     */
    public static class MakerInfoBean {

        /**
         * This user_id is separate from the outer bean's user_id and create_user_id, and nothing
         * here checks that they match.
         */
        private String phone;
        private int user_id;
        private int created;
        private String nickname;
        /**
         * Every String field here, password included, stays null until its setter is called.
         */
        private String password;
        /**
         * sex is an int, and its code values are not defined in this class.
         */
        private int sex;
        private String truename;
        private String city;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}

/*
 * Holds one shopping-card record as a flat set of fields, each with a getter that returns it and a
 * setter that overwrites it. Nothing is validated, copied or derived anywhere, so what is set is
 * exactly what is read back. A field that is never set keeps its Java default: 0 for int and long,
 * 0.0 for double and null for String. Accessor names keep the field's underscores, as in
 * getShop_id for shop_id. ShoppingCardRecordListBean uses this class as the element type of each
 * month's list, and date, give_total_amount and cost_total_amount here share names with that
 * month's summary fields.
 */
package com.calritia.snailshop.bean;

public class ShoppingCardRecordDetailBean {

    /**
     * Every identifier is a primitive int, so an id that was never set reads as 0 and cannot be
     * told apart from a stored 0.
     */
    private int id;
    private int shop_id;
    private int store_id;
    private int card_id;
    private int member_id;
    private int opt_user_id;
    /**
     * number is an int, while give_number, pre_number and current_number below are double. Passing
     * 2.5 to setNumber needs an explicit cast, which truncates it to 2, whereas the double fields
     * keep the fraction.
     */
    private int number;
    /**
     * Money values are binary doubles, so sums drift slightly: 0.1 plus 0.2 gives
     * 0.30000000000000004, and a total built from several amounts shows that drift unless it is
     * formatted to fixed decimals.
     */
    private double amount;
    private int pay_way;
    private double give_number;
    private double pre_number;
    /**
     * pre_number, number, give_number and current_number are not tied together here; each is
     * stored separately, and setting one leaves the others unchanged.
     */
    private double current_number;
    /**
     * created and exp_time are returned as stored. The class fixes no unit and does no conversion,
     * and date below is a separate String that is not derived from either of them.
     */
    private long created;
    private String client_info;
    private int out_id;
    /**
     * action, pay_way, member_sex, is_freeze and once_card_deduction are plain ints, so any int
     * value is accepted; no set of allowed codes is enforced here.
     */
    private int action;
    private String mark;
    private int commission_id;
    private int member_balance_id;
    private int shopping_card_id;
    /**
     * Display names sit next to their ids (member_id and member_name, opt_user_id and
     * opt_user_name, once_product_id and once_product_name, member_level_id and
     * member_level_name). Nothing keeps a pair in step, so changing an id leaves the old name in
     * place.
     */
    private String member_name;
    private int member_sex;
    private String opt_user_name;
    private String order_desc;
    private String card_name;
    private long exp_time;
    private int is_freeze;
    private int once_product_id;
    private String once_product_name;
    private double once_product_out_price;
    private int member_level_id;
    private String member_level_name;
    private String sale_user_name;
    /**
     * commission_amount is stored independently of commission_id and of amount, and is not
     * computed from either.
     */
    private double commission_amount;
    private int once_card_deduction;
    private String shopping_card_name;
    /**
     * date is kept as raw text and never parsed, so any format, or null, is accepted.
     */
    private String date;
    private double give_total_amount;
    private double cost_total_amount;
    /**
     * total_count is an int kept alongside the two totals above; the class does not check it
     * against the size of any list.
     */
    private int total_count;
    /**
     * store_name is declared last, but its accessors sit right after those of store_id.
     */
    private String store_name;

    public int getId() {
        return id;
    }

    /**
     * Like every setter here, this replaces the value with no check, so negative or duplicate ids
     * are stored exactly as given.
     */
    public void setId(int id) {
        this.id = id;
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

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getOpt_user_id() {
        return opt_user_id;
    }

    public void setOpt_user_id(int opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getPay_way() {
        return pay_way;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }

    public double getGive_number() {
        return give_number;
    }

    public void setGive_number(double give_number) {
        this.give_number = give_number;
    }

    public double getPre_number() {
        return pre_number;
    }

    public void setPre_number(double pre_number) {
        this.pre_number = pre_number;
    }

    public double getCurrent_number() {
        return current_number;
    }

    public void setCurrent_number(double current_number) {
        this.current_number = current_number;
    }

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getClient_info() {
        return client_info;
    }

    public void setClient_info(String client_info) {
        this.client_info = client_info;
    }

    public int getOut_id() {
        return out_id;
    }

    public void setOut_id(int out_id) {
        this.out_id = out_id;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getCommission_id() {
        return commission_id;
    }

    public void setCommission_id(int commission_id) {
        this.commission_id = commission_id;
    }

    public int getMember_balance_id() {
        return member_balance_id;
    }

    public void setMember_balance_id(int member_balance_id) {
        this.member_balance_id = member_balance_id;
    }

    public int getShopping_card_id() {
        return shopping_card_id;
    }

    public void setShopping_card_id(int shopping_card_id) {
        this.shopping_card_id = shopping_card_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public int getMember_sex() {
        return member_sex;
    }

    public void setMember_sex(int member_sex) {
        this.member_sex = member_sex;
    }

    public String getOpt_user_name() {
        return opt_user_name;
    }

    public void setOpt_user_name(String opt_user_name) {
        this.opt_user_name = opt_user_name;
    }

    public String getOrder_desc() {
        return order_desc;
    }

    public void setOrder_desc(String order_desc) {
        this.order_desc = order_desc;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public long getExp_time() {
        return exp_time;
    }

    public void setExp_time(long exp_time) {
        this.exp_time = exp_time;
    }

    public int getIs_freeze() {
        return is_freeze;
    }

    public void setIs_freeze(int is_freeze) {
        this.is_freeze = is_freeze;
    }

    public int getOnce_product_id() {
        return once_product_id;
    }

    public void setOnce_product_id(int once_product_id) {
        this.once_product_id = once_product_id;
    }

    public String getOnce_product_name() {
        return once_product_name;
    }

    public void setOnce_product_name(String once_product_name) {
        this.once_product_name = once_product_name;
    }

    public double getOnce_product_out_price() {
        return once_product_out_price;
    }

    public void setOnce_product_out_price(double once_product_out_price) {
        this.once_product_out_price = once_product_out_price;
    }

    public int getMember_level_id() {
        return member_level_id;
    }

    public void setMember_level_id(int member_level_id) {
        this.member_level_id = member_level_id;
    }

    public String getMember_level_name() {
        return member_level_name;
    }

    public void setMember_level_name(String member_level_name) {
        this.member_level_name = member_level_name;
    }

    public String getSale_user_name() {
        return sale_user_name;
    }

    public void setSale_user_name(String sale_user_name) {
        this.sale_user_name = sale_user_name;
    }

    public double getCommission_amount() {
        return commission_amount;
    }

    public void setCommission_amount(double commission_amount) {
        this.commission_amount = commission_amount;
    }

    public int getOnce_card_deduction() {
        return once_card_deduction;
    }

    public void setOnce_card_deduction(int once_card_deduction) {
        this.once_card_deduction = once_card_deduction;
    }

    public String getShopping_card_name() {
        return shopping_card_name;
    }

    public void setShopping_card_name(String shopping_card_name) {
        this.shopping_card_name = shopping_card_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getGive_total_amount() {
        return give_total_amount;
    }

    public void setGive_total_amount(double give_total_amount) {
        this.give_total_amount = give_total_amount;
    }

    public double getCost_total_amount() {
        return cost_total_amount;
    }

    public void setCost_total_amount(double cost_total_amount) {
        this.cost_total_amount = cost_total_amount;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}

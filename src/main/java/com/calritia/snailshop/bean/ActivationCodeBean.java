/*
 * Plain data holder for one activation code record: the code text, the plus level it grants, its
 * timing fields, whether it has been used, and the shop data produced once it is used. All fields
 * are private, each with a getter and setter of the same snake_case spelling, and no setter checks
 * or converts its value.
 */
package com.calritia.snailshop.bean;

/**
 * 激活码
 */
public class ActivationCodeBean {

    /**
     * 主键
     */
    private int id;
    /**
     * 激活码
     */
    private String code;
    /**
     * 对应的添加的plus等级
     */
    private int plus_level;
    /**
     * 激活码持续时间
     */
    private int ttl;
    /**
     * 创建时间
     */
    private int created;
    /**
     * 是否已经使用 = 1 使用了 0 没有使用
     */
    private int is_used;
    /**
     * 所属
     */
    private int shop_plus_id;
    /**
     * 开始时间
     */
    private int start_time;
    /**
     * 结束时间
     */
    private int over_time;
    /**
     * 商家备注
     */
    private String mark;
    /**
     * 使用激活码后，产生的新数据shop_id
     */
    private int shop_id;
    /**
     * 使用后的shop_info数据
     */
    private Object shop_info;
    /**
     * 使用后的shop_plus数据
     */
    private Object shop_plus;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getPlus_level() {
        return plus_level;
    }

    public void setPlus_level(int plus_level) {
        this.plus_level = plus_level;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    /**
     * Holds the used flag as an int rather than a boolean, so callers compare it with 1 or 0. Any
     * other value is stored as is.
     */
    public int getIs_used() {
        return is_used;
    }

    public void setIs_used(int is_used) {
        this.is_used = is_used;
    }

    public int getShop_plus_id() {
        return shop_plus_id;
    }

    public void setShop_plus_id(int shop_plus_id) {
        this.shop_plus_id = shop_plus_id;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    /**
     * The setters for start_time and over_time store their values independently, and nothing here
     * keeps over_time after start_time.
     */
    public int getOver_time() {
        return over_time;
    }

    public void setOver_time(int over_time) {
        this.over_time = over_time;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * Typed as Object, so the class fixes no structure for this data. Callers must check its
     * runtime type before casting it.
     */
    public Object getShop_info() {
        return shop_info;
    }

    public void setShop_info(Object shop_info) {
        this.shop_info = shop_info;
    }

    public Object getShop_plus() {
        return shop_plus;
    }

    public void setShop_plus(Object shop_plus) {
        this.shop_plus = shop_plus;
    }
}

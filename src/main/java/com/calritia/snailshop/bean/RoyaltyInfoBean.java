/*
 * Holds a shop_id and seven further int values as a plain mutable record. Every getter returns its
 * field unchanged, and every setter overwrites it without checks, so any int, negatives included,
 * is accepted. Fields that were never set read back as 0, which this class cannot tell apart from
 * an explicit 0.
 */
package com.calritia.snailshop.bean;

public class RoyaltyInfoBean {
    private int shop_id;
    /**
     * The four *_is_origin fields are typed int rather than boolean, so nothing here limits them
     * to two values, and callers decide what each number means.
     */
    private int product_is_origin;
    private int server_is_origin;
    private int once_card_is_origin;
    private int activity_is_origin;
    /**
     * commission_average holds whole numbers only, so a fraction cannot be stored here unless the
     * caller scales or rounds it first.
     */
    private int commission_average;
    private int shopping_card_order;
    private int task_combination;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getProduct_is_origin() {
        return product_is_origin;
    }

    public void setProduct_is_origin(int product_is_origin) {
        this.product_is_origin = product_is_origin;
    }

    public int getServer_is_origin() {
        return server_is_origin;
    }

    public void setServer_is_origin(int server_is_origin) {
        this.server_is_origin = server_is_origin;
    }

    public int getOnce_card_is_origin() {
        return once_card_is_origin;
    }

    public void setOnce_card_is_origin(int once_card_is_origin) {
        this.once_card_is_origin = once_card_is_origin;
    }

    public int getActivity_is_origin() {
        return activity_is_origin;
    }

    public void setActivity_is_origin(int activity_is_origin) {
        this.activity_is_origin = activity_is_origin;
    }

    public int getCommission_average() {
        return commission_average;
    }

    public void setCommission_average(int commission_average) {
        this.commission_average = commission_average;
    }

    public int getShopping_card_order() {
        return shopping_card_order;
    }

    public void setShopping_card_order(int shopping_card_order) {
        this.shopping_card_order = shopping_card_order;
    }

    public int getTask_combination() {
        return task_combination;
    }

    public void setTask_combination(int task_combination) {
        this.task_combination = task_combination;
    }
}

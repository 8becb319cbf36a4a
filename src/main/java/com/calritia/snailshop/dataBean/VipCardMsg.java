/*
 * Describes one membership card option: level id, names, price, discount rates and bonus amount as
 * strings, plus a chosen flag and a fixed position.
 */
package com.calritia.snailshop.dataBean;

public class VipCardMsg {
    private String level_id;
    private String name;
    /**
     * Separate display name; setting name does not change it.
     */
    private String showName;
    private String price;
    private String discount;
    private String discount_for_service;
    /**
     * Bonus amount as text; parse it before adding.
     */
    private String give_price;
    /**
     * Has a getter but no setter here, so it starts false.
     */
    private boolean choose;
    private int index;

    /**
     * The index is given only here and has no getter; the other fields start null until their
     * setters run.
     */
    public VipCardMsg(int index) {
        this.index = index;
    }


    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscount_for_service() {
        return discount_for_service;
    }

    public void setDiscount_for_service(String discount_for_service) {
        this.discount_for_service = discount_for_service;
    }

    public String getGive_price() {
        return give_price;
    }

    public void setGive_price(String give_price) {
        this.give_price = give_price;
    }

    public boolean isChoose() {
        return choose;
    }
}

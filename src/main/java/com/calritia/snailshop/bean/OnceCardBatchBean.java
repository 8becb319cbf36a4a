/*
 * Groups one card's header data (name, balance, category, image and id) with the list of
 * OnceCardBean items under it. All fields are read-only.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class OnceCardBatchBean {
    private String card_name;
    /**
     * The balance is a String, so it must be parsed before any arithmetic.
     */
    private String card_balance;
    private String category_name;
    private String image;
    private int card_id;
    private List<OnceCardBean> list;

    public String getCard_name() {
        return card_name;
    }

    public String getCard_balance() {
        return card_balance;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getImage() {
        return image;
    }

    public int getCard_id() {
        return card_id;
    }

    public List<OnceCardBean> getList() {
        return list;
    }
}

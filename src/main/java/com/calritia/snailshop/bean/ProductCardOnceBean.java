/*
 * Carries a single read-only card_id, which is 0 when absent.
 */
package com.calritia.snailshop.bean;

public class ProductCardOnceBean {
    private int card_id;

    public int getCard_id() {
        return card_id;
    }
}

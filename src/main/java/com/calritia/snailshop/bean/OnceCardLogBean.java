/*
 * Holds one card-use log line: the number used, a creation time, a sale name, a store name and a
 * nested product card carrying the card's name.
 */
package com.calritia.snailshop.bean;

public class OnceCardLogBean {
    /**
     * A String, even though it is named as a number.
     */
    private String use_card_number;
    private String created;
    private ProductOnceCardBean product_once_card;
    private String sale_name;
    private String store_name;

    public String getUse_card_number() {
        return use_card_number;
    }

    public String getCreated() {
        return created;
    }

    public ProductOnceCardBean getProduct_once_card() {
        return product_once_card;
    }

    public String getSale_name() {
        return sale_name;
    }

    public String getStore_name() {
        return store_name;
    }

    /**
     * Carries only the card name of the product card.
     */
    public static class ProductOnceCardBean {
        private String card_name;

        public String getCard_name() {
            return card_name;
        }
    }
}

/*
 * Holds a brand for purchase: the BrandInfo, its product_num, its categories and a
 * purchase_setting with the contact strings we_chat, we_chat_qr_code and phone. Only
 * CategoryBean.setName allows a change after parsing.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class PurchaseBrandBean {
    private BrandInfo brand;
    private int product_num;
    private List<CategoryBean> category;
    private PurchaseSettingBean purchase_setting;

    public BrandInfo getBrand() {
        return brand;
    }

    public int getProduct_num() {
        return product_num;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public PurchaseSettingBean getPurchase_setting() {
        return purchase_setting;
    }

    public static class CategoryBean {
        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Contact values are plain strings; phone is neither validated nor formatted here.
     */
    public static class PurchaseSettingBean {
        private String we_chat;
        private String we_chat_qr_code;
        private String phone;

        public String getWe_chat() {
            return we_chat;
        }

        public String getWe_chat_qr_code() {
            return we_chat_qr_code;
        }

        public String getPhone() {
            return phone;
        }
    }
}

/*
 * Holds a mark string, merchant and category lists and an image string, all read-only after
 * parsing. Lists are null, not empty, when the input omits them.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class PurchaseBean {
    private String mark;
    private List<MerchantBean> merchant_list;
    private List<SellingPointGoodsCategoryBean> category_list;
    private String image;

    public String getMark() {
        return mark;
    }

    public List<MerchantBean> getMerchant_list() {
        return merchant_list;
    }

    public List<SellingPointGoodsCategoryBean> getCategory_list() {
        return category_list;
    }

    public String getImage() {
        return image;
    }
}

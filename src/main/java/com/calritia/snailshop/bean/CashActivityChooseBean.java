/*
 * Carries a chosen item in one of two shapes: a list product with a free product, or a cash
 * product with a cash combination. Each argument constructor fills only its own pair and the
 * dialog flag and leaves the other pair null, so readers must check which pair is set before using
 * it.
 */
package com.calritia.snailshop.bean;

import com.snail.shop.bean.CashCombinationData;
import com.snail.shop.bean.CashProductEntity;

/**
 * Description: 普通商品 or 赠品 切换选中item
 */
public class CashActivityChooseBean {
    private boolean is_dialog ;
    private CashProductEntity cashProduct;
    private CashCombinationData cashActivity;
    private ProductListInfo.ProductsBean product;
    private MarketingBean.ListBean free_product;

    /**
     * Leaves is_dialog false and all four references null until setters run.
     */
    public CashActivityChooseBean() {

    }

    /**
     * Leaves cashProduct and cashActivity null.
     */
    public CashActivityChooseBean(boolean is_dialog, ProductListInfo.ProductsBean product, MarketingBean.ListBean free_product) {
        this.is_dialog = is_dialog;
        this.product = product;
        this.free_product = free_product;
    }

    /**
     * Leaves product and free_product null; here the flag comes last, not first as in the other
     * constructor.
     */
    public CashActivityChooseBean(CashProductEntity cashProduct, CashCombinationData cashActivity, boolean is_dialog) {
        this.is_dialog = is_dialog;
        this.cashProduct = cashProduct;
        this.cashActivity = cashActivity;
    }

    public boolean isIs_dialog() {
        return is_dialog;
    }

    public void setIs_dialog(boolean is_dialog) {
        this.is_dialog = is_dialog;
    }

    public ProductListInfo.ProductsBean getProduct() {
        return product;
    }

    public void setProduct(ProductListInfo.ProductsBean product) {
        this.product = product;
    }

    public MarketingBean.ListBean getFree_product() {
        return free_product;
    }

    public void setFree_product(MarketingBean.ListBean free_product) {
        this.free_product = free_product;
    }

    public CashProductEntity getCashProduct() {
        return cashProduct;
    }

    public void setCashProduct(CashProductEntity cashProduct) {
        this.cashProduct = cashProduct;
    }

    public CashCombinationData getCashActivity() {
        return cashActivity;
    }

    public void setCashActivity(CashCombinationData cashActivity) {
        this.cashActivity = cashActivity;
    }
}

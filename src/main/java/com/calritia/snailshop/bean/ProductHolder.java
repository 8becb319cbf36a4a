/*
 * Process-wide holder that lets screens share the current product list and marketing activity
 * product list; getInstance returns the same eagerly created instance on every call.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class ProductHolder{
    private static final ProductHolder holder=new ProductHolder();
    private  List<ProductBean> ProductList;
    private List<MarketingBean.ListBean.ActivityProductsBean> marketingProductList;

    public List<ProductBean> getProductList() {
        return ProductList;
    }

    public void setProductList(List<ProductBean> productList) {
        ProductList = productList;
    }

    public List<MarketingBean.ListBean.ActivityProductsBean> getMarketingProductList() {
        return marketingProductList;
    }

    public void setMarketingProductList(List<MarketingBean.ListBean.ActivityProductsBean> marketingProductList) {
        this.marketingProductList = marketingProductList;
    }

    /**
     * Nulls both lists, so the getters return null until set again.
     */
    public void reset() {
        ProductList = null;
        marketingProductList = null;
    }
    public static ProductHolder getInstance(){
        return holder;
    }

}

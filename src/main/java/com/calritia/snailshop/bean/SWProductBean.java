/*
 * Wraps a ProductBean or a MarketingBean.ListBean with an int product_kind so both can share one
 * list. getItemType returns product_kind, which BaseRecyclerViewAdapterHelper multi-item adapters
 * read to choose each row's view type. Nothing here checks which reference is set.
 */
package com.calritia.snailshop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SWProductBean implements MultiItemEntity {
    private int product_kind;
    private ProductBean product;
    private MarketingBean.ListBean marketing_product;

    public SWProductBean() {
    }

    public SWProductBean(int product_kind, ProductBean product, MarketingBean.ListBean marketing_product) {
        this.product_kind = product_kind;
        this.product = product;
        this.marketing_product = marketing_product;
    }

    public int getProduct_kind() {
        return product_kind;
    }

    public void setProduct_kind(int product_kind) {
        this.product_kind = product_kind;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public MarketingBean.ListBean getMarketing_product() {
        return marketing_product;
    }

    public void setMarketing_product(MarketingBean.ListBean marketing_product) {
        this.marketing_product = marketing_product;
    }

    @Override
    public int getItemType() {
        // This returns the live field, so calling setProduct_kind after the item is listed changes
        // its reported type.
        return product_kind;
    }
}

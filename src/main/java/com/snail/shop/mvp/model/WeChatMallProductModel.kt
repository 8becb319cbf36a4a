/*
 * Drives mall product management: it loads categories, pages through products by category, status
 * and keyword, and changes the status of a category or a batch of products. Status updates go
 * through the first API module with the shop id, while the product list uses the second.
 */
package com.snail.shop.mvp.model

import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.bean.CategoryInfo
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.dataBean.ProductsListBean

import io.reactivex.Observable

class WeChatMallProductModel {

    /**
     * Forwards isCash as an Int flag; this call passes no shop id.
     */
    fun getProductCategories(isCash: Int): Observable<BaseEntity<List<CategoryInfo>>> =
        NetApi.getInstance().getProductCategory(isCash)

    fun getProductList(
        categoryId: Int,
        mallStatus: Int,
        kw: String,
        page: Int
    ): Observable<BaseEntity<ProductsListBean>> =
        NetApi.getInstance().moduleTwo().getWeChatMallProductList(categoryId, mallStatus, kw, page)

    fun updateCategoryStatus(
        categoryId: Int,
        status: Int
    ): Observable<BaseEntity<Any>> =
        NetApi.getInstance().moduleOne().updateWindowCategoryStatus(CustomApp.shopId.toInt(), categoryId, status)

    /**
     * Passes CustomApp.shopId without toInt(), unlike updateCategoryStatus, and sends every id in
     * one call; an empty ids list is forwarded as is.
     */
    fun updateProductsStatus(ids: List<Int>, status: Int): Observable<BaseEntity<Any>> =
        NetApi.getInstance().moduleOne().updateWindowProductsStatus(CustomApp.shopId, ids, status)
}

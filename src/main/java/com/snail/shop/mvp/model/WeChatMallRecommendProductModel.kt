/*
 * Thin wrapper that hands each recommended-product request to NetApi's moduleTwo service and
 * returns its Observable without subscribing, so the calling presenter chooses the threads and
 * lifecycle binding.
 */
package com.snail.shop.mvp.model

import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.dataBean.BaseEntity
import com.snail.shop.bean.RecommendInfoBean

import io.reactivex.Observable

/**
 * Holds no fields, so every call goes straight through and nothing is cached between them.
 */
class WeChatMallRecommendProductModel {

    /**
     * 设置推荐商品
     */
    fun setRecommendProducts(ids: List<Int>): Observable<BaseEntity<Any>> = NetApi.getInstance().moduleTwo().setRecommendProducts(ids)

    /**
     * 获取推荐商品设置信息
     */
    fun getRecommendProductsSet(): Observable<BaseEntity<RecommendInfoBean>> = NetApi.getInstance().moduleTwo().recommendProductsSet

    /**
     * 设置商品设置为自定义
     */
    fun setIsCustomRecommend(isCustomRecommend: Boolean): Observable<BaseEntity<Any>> = NetApi.getInstance().moduleTwo().setIsCustomRecommend(isCustomRecommend)


    /**
     * 删除某个推荐商品
     */
    fun delShopRecommend(productId: Int): Observable<BaseEntity<Any>> = NetApi.getInstance().moduleTwo().delShopRecommend(productId)
}

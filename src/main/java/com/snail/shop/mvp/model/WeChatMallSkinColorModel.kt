/*
 * Forwards skin-colour requests to NetApi's moduleTwo service and returns the Observables
 * unsubscribed, so the caller supplies schedulers and the subscriber.
 */
package com.snail.shop.mvp.model

import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.dataBean.BaseEntity
import com.snail.shop.bean.SkinColorDataBean

import io.reactivex.Observable

/**
 * Both calls take the skin id, and applying a colour also needs the colour id.
 */
class WeChatMallSkinColorModel {
    /**
     * 皮肤颜色列表
     */
    fun getColorList(skinId: Int): Observable<BaseEntity<MutableList<SkinColorDataBean>>> = NetApi.getInstance().moduleTwo().getSkinColorList(skinId)


    /**
     * 使用颜色
     */
    fun useSkinColor(skinId: Int, colorId: Int): Observable<BaseEntity<Any>> = NetApi.getInstance().moduleTwo().useSkinColor(skinId, colorId)

}

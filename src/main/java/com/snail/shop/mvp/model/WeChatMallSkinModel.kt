/*
 * Single pass-through that returns moduleTwo's skin-list Observable without subscribing, leaving
 * threading to the caller.
 */
package com.snail.shop.mvp.model

import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.dataBean.BaseEntity
import com.snail.shop.bean.SkinBean

import io.reactivex.Observable

class WeChatMallSkinModel{

    /**
     * 获取皮肤列表
     */
    fun getSkinList(): Observable<BaseEntity<MutableList<SkinBean>>> = NetApi.getInstance().moduleTwo().skinList
}

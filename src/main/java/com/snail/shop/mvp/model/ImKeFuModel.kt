/*
 * Supplies the chat-support settings screen with three network calls: the shop's staff list, the
 * support configuration for a given type, and the call that assigns one user to that type.
 */
package com.snail.shop.mvp.model

import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.bean.ShopsBean
import com.calritia.snailshop.dataBean.BaseEntity
import com.google.gson.JsonObject
import com.snail.shop.bean.ImSupportBean

import io.reactivex.Observable

class ImKeFuModel {
    fun getStoreStaff(): Observable<BaseEntity<MutableList<ShopsBean>>> =
        NetApi.getInstance().getStaff(CustomApp.shopId)

    fun getImKeFu(type: Int): Observable<BaseEntity<ImSupportBean?>> =
        NetApi.getInstance().moduleTwo().getChatSupportConfig(type)

    /**
     * Puts type and user_id together in one Gson JsonObject, so each call sets the user for
     * exactly one type.
     */
    fun setImKeFu(type: Int, userId: Int): Observable<BaseEntity<Any?>> {
        val json = JsonObject()
        json.addProperty("type", type)
        json.addProperty("user_id", userId)
        return NetApi.getInstance().moduleTwo().setImConfig(json)
    }
}

/*
 * Backs the finishing step of an inventory count: it pages through the products of one count, then
 * submits which of them are marked as filled.
 */
package com.snail.shop.mvp.model

import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.dataBean.BaseBean
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.dataBean.InventoryProductListBean
import com.calritia.snailshop.utils.FinalConstant
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import io.reactivex.Observable

import okhttp3.RequestBody

class InventoryEditCompleteModel {
    /**
     * Passes 0 and an empty string as fixed middle arguments, so only the count id and the page
     * change between calls.
     */
    fun getInventoryProducts(id: Int, page: Int): Observable<BaseEntity<InventoryProductListBean>> =
        NetApi.getInstance().moduleTwo().getInventoryProducts(id, 0, "", page)

    /**
     * Builds the JSON body by hand. is_all_filled is 1 or 0 from isAll, and pIds becomes the ids
     * array in list order; an empty pIds gives an empty array. For example, pIds [3, 7] with id 12
     * and isAll false sends is_all_filled 0, stocktaking_id 12 and ids [3,7].
     */
    fun filledProducts(pIds: List<Int>, id: Int, isAll: Boolean): Observable<BaseBean> {
        val json = JsonObject()
        json.addProperty("is_all_filled", if (isAll) 1 else 0)
        json.addProperty("stocktaking_id", id)
        // shop_id is written through toInt(), while other calls in these models pass
        // CustomApp.shopId unchanged.
        json.addProperty("shop_id", CustomApp.shopId.toInt())
        val arr = JsonArray()
        for (pId in pIds) arr.add(pId)
        json.add("ids", arr)
        // Serializes the body with the JSON media type from FinalConstant and sends it as the raw
        // request body.
        val body: RequestBody = RequestBody.create(FinalConstant.JSON, json.toString())
        return NetApi.getInstance().filledProducts(body)
    }
}

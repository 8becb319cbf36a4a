/*
 * Loads the UUPT order log entries for one order id through the second API module, returned as a
 * list.
 */
package com.snail.shop.mvp.model

import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.dataBean.BaseEntity
import com.snail.shop.bean.UUPTOrderBean

import io.reactivex.Observable

class UUOrderListModel {
    fun getUUPTOrderLog(orderId: Int): Observable<BaseEntity<List<UUPTOrderBean>>> =
        NetApi.getInstance().moduleTwo()
            .getUUPTOrderLog(orderId)
}

/*
 * Requests product analysis figures over a time range. The Long begin and end times are passed
 * unchanged to the second API module.
 */
package com.snail.shop.mvp.model

import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.dataBean.BaseEntity
import com.snail.shop.bean.WxAnalysisProductBean

import io.reactivex.Observable

class WeChatMallAnalysisProductModel {
    fun getWxMallAnalysisProduct(
        beginTime: Long,
        endTime: Long
    ): Observable<BaseEntity<WxAnalysisProductBean>> =
        NetApi.getInstance().moduleTwo().getWxMallAnalysisProduct(beginTime, endTime)
}

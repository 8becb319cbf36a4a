/*
 * Requests business analysis figures over a time range. beginTime and endTime are passed unchanged
 * to the second API module.
 */
package com.snail.shop.mvp.model

import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.dataBean.BaseEntity
import com.snail.shop.bean.WxAnalysisBusinessBean

import io.reactivex.Observable

class WeChatMallAnalysisBusinessModel {
    fun getWxMallAnalysisBusiness(
        beginTime: Long,
        endTime: Long
    ): Observable<BaseEntity<WxAnalysisBusinessBean>> =
        NetApi.getInstance().moduleTwo().getWxMallAnalysisBusiness(beginTime, endTime)
}

/*
 * Requests visitor analysis figures over a time range. The Long begin and end times are forwarded
 * unchanged to the second API module.
 */
package com.snail.shop.mvp.model

import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.dataBean.BaseEntity
import com.snail.shop.bean.WxAnalysisVisitorBean

import io.reactivex.Observable

class WeChatMallAnalysisVisitorModel {
    fun getWxMallAnalysisVisitor(
        beginTime: Long,
        endTime: Long
    ): Observable<BaseEntity<WxAnalysisVisitorBean>> =
        NetApi.getInstance().moduleTwo().getWxMallAnalysisVisitor(beginTime, endTime)
}

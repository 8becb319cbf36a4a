/*
 * Calls the marketing module for a small-program code and turns every outcome except coroutine
 * cancellation into a returned BaseEntity<String>, posting ErrorEvent 10001 on EventBus when the
 * call throws or the response is an error.
 */
package com.calritia.snailshop.presenter

import com.calritia.snailshop.bean.SpcRequsetBean
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

suspend fun getHomeSpcCodeApiRequest(isFinish: Boolean, showToast: Boolean, showDialog: Boolean, requsetBean: SpcRequsetBean): BaseEntity<String> {
    // 创建网络请求
    val entity: BaseEntity<String>
    try {
        entity = ApiManager.getMarketingModule().getSmallProgramCode(requsetBean)
    } catch (e: Throwable) {
        // Cancellation is rethrown so the caller's coroutine still stops; turning it into a
        // failure entity would hide the cancel.
        if (e is CancellationException) throw e
        Timber.e(e)
        CrashReport.postCatchedException(e)
        val entityFail = ApiException.build(e).toResponse<String>()
        // This path passes isFinish and showToast only; showDialog is used only for error
        // responses below.
        EventBus.getDefault().post(
                ErrorEvent.make(10001)
                        .setMessageData(ErrorResponse(entityFail, isFinish, showToast))
        )
        return entityFail
    }
    entity.checkResponseError()
    if (entity.isError) {
        EventBus.getDefault().post(
                ErrorEvent.make(10001)
                        .setMessageData(ErrorResponse(entity, isFinish, showToast, showDialog))
        )
    }
    return entity
}

/*
 * Fetches a status value as a BaseEntity<Int> and never throws except on coroutine cancellation. A
 * failure in the call is logged, reported and converted to an error entity. That failure, or a
 * business error in the returned entity, posts ErrorEvent 10001 on the default EventBus.
 */
package com.snail.shop.mvvm.viewmodel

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

suspend fun getSqbStatusRequest(isFinish: Boolean, showToast: Boolean, showDialog: Boolean): BaseEntity<Int> {
    val entity: BaseEntity<Int> = try {
        ApiManager.saaSModule.getSqbStatus()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Timber.e(e)
        CrashReport.postCatchedException(e)
        val entity = ApiException.build(e).toResponse<Int>()
        // The transport-failure ErrorResponse is built without showDialog, so only the
        // business-error event below carries that flag.
        EventBus.getDefault()
            .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(entity, isFinish, showToast)))
        return entity
    }
    entity.checkResponseError()
    //有业务逻辑错误，再去通知UI层做处理
    if (entity.isError()) {
        EventBus.getDefault()
            .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(entity, isFinish, showToast, showDialog)))
    }
    return entity
}

/*
 * Fetches the home unread-message count and always hands back a BaseEntity instead of throwing,
 * except on coroutine cancellation. Thrown failures are logged, reported to Bugly and converted to
 * an error entity. Both that path and a returned business error post ErrorEvent 10001 on the
 * default EventBus for the UI to handle.
 */
package com.snail.shop.mvvm.viewmodel

import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.HomeUnReadMessageEntity
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

suspend fun getHomeMessageCountRequest(isFinish: Boolean, showToast: Boolean, showDialog: Boolean): BaseEntity<HomeUnReadMessageEntity> {
    val entity: BaseEntity<HomeUnReadMessageEntity> = try {
        ApiManager.saaSModule.getHomeMessageCount()
    } catch (e: Throwable) {
        // Rethrown so that cancelling the caller's coroutine is not swallowed and reported as a
        // network error.
        if (e is CancellationException) throw e
        Timber.e(e)
        CrashReport.postCatchedException(e)
        val entity = ApiException.build(e).toResponse<HomeUnReadMessageEntity>()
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

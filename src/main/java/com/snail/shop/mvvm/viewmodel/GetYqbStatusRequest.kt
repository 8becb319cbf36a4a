/*
 * Fetches the YqbStatusEntity as a BaseEntity and funnels every non-cancellation failure into a
 * returned error entity. Callers get a value on both success and failure. They learn of errors
 * through ErrorEvent 10001 on the default EventBus, which is posted at most once per call.
 */
package com.snail.shop.mvvm.viewmodel

import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.YqbStatusEntity
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

suspend fun getYqbStatusRequest(isFinish: Boolean, showToast: Boolean, showDialog: Boolean): BaseEntity<YqbStatusEntity> {
    val entity: BaseEntity<YqbStatusEntity> = try {
        // Any throwable from this call, not only network errors, lands in the catch block below.
        ApiManager.saaSModule.getYqbStatus()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Timber.e(e)
        CrashReport.postCatchedException(e)
        val entity = ApiException.build(e).toResponse<YqbStatusEntity>()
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

/*
 * Loads the user's shop as a BaseEntity<UserShopEntity> and reports problems to the UI through
 * EventBus rather than by throwing. If the call throws, it returns early with an entity built by
 * ApiException. Otherwise checkResponseError runs on the result, and a business error posts the
 * same ErrorEvent 10001 with showDialog added.
 */
package com.snail.shop.mvvm.viewmodel

import com.calritia.snailshop.bean.UserShopEntity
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

suspend fun getUserShopRequest(isFinish: Boolean, showToast: Boolean, showDialog: Boolean): BaseEntity<UserShopEntity> {
    val entity: BaseEntity<UserShopEntity> = try {
        ApiManager.saaSModule.getUserShop()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Timber.e(e)
        CrashReport.postCatchedException(e)
        val entity = ApiException.build(e).toResponse<UserShopEntity>()
        EventBus.getDefault()
            .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(entity, isFinish, showToast)))
        // Returning early skips checkResponseError and the second post, so one failure yields
        // exactly one event.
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

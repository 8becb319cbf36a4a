/*
 * Fetches the home unread-message count from the SaaS module, returning either the response or a
 * failure entity that ApiException builds from what was thrown.
 */
package com.calritia.snailshop.presenter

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

/**
 * A thrown call (but a cancellation) and an error response are both returned, never rethrown. Each posts ErrorEvent
 * 10001 once, passing isFinish and showToast through.
 */
suspend fun getMessageCountApiRequest(isFinish: Boolean, showToast: Boolean, showDialog: Boolean): BaseEntity<HomeUnReadMessageEntity> {
    // 创建网络请求
    val entity: BaseEntity<HomeUnReadMessageEntity>
    try {
        entity = ApiManager.getSaaSModule().getHomeMessageCount()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Timber.e(e)
        CrashReport.postCatchedException(e)
        // The failure entity is typed to HomeUnReadMessageEntity so both paths give the caller the
        // same return type.
        val entityFail = ApiException.build(e).toResponse<HomeUnReadMessageEntity>()
        EventBus.getDefault().post(
                ErrorEvent.make(10001)
                        .setMessageData(ErrorResponse(entityFail, isFinish, showToast))
        )
        return entityFail
    }
    entity.checkResponseError()
    if (entity.isError) {
        // Unlike the catch path, this event also carries showDialog, so an error response can ask
        // for a dialog while a thrown call cannot.
        EventBus.getDefault().post(
                ErrorEvent.make(10001)
                        .setMessageData(ErrorResponse(entity, isFinish, showToast, showDialog))
        )
    }
    // Returned whether or not isError was true; callers must check it themselves.
    return entity
}

/*
 * Fetches a PlusBean from the SaaS module and reports failures through an ErrorEvent with code
 * 10001 on the default EventBus rather than by throwing. The caller's flags travel in the event's
 * ErrorResponse. The caught-exception path passes isFinish and showToast, and the error-response
 * path also passes showDialog.
 */
package com.calritia.snailshop.presenter

import com.calritia.snailshop.dataBean.PlusBean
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

/**
 * Exceptions from the network call, but a cancellation, are not rethrown. Both failure paths post
 * an error event and still return an entity, so callers need not post their own.
 */
suspend fun getPlusInfoRequest(
    isFinish: Boolean = false,
    showToast: Boolean = false,
    showDialog: Boolean = false
): BaseEntity<PlusBean> {
    val entity = try {
        ApiManager.getSaaSModule().getPlusInfo()
    } catch (e: Throwable) {
        // The catch takes any Throwable, so cancellation is checked by type here and rethrown
        // before anything else. On the JVM, Kotlin's CancellationException is an alias of this
        // java.util.concurrent class.
        if (e is CancellationException) throw e
        // The exception is logged and sent to the crash reporter before conversion, so it is
        // recorded even though the caller only sees the entity.
        Timber.e(e)
        CrashReport.postCatchedException(e)

        val errorEntity = ApiException.build(e).toResponse<PlusBean>()
        EventBus.getDefault().post(
            ErrorEvent.make(10001).setMessageData(
                ErrorResponse(
                    errorEntity,
                    isFinish,
                    showToast
                )
            )
        )
        return errorEntity
    }
    entity.checkResponseError()
    // The entity is returned whether or not isError() is true; isError() only decides whether the
    // event is posted.
    if (entity.isError()) {
        EventBus.getDefault().post(
            ErrorEvent.make(10001).setMessageData(
                ErrorResponse(
                    entity,
                    isFinish,
                    showToast,
                    showDialog
                )
            )
        )
    }
    return entity

}

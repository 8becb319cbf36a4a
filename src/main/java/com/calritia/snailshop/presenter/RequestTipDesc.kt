/*
 * Fetches the tip description from the SaaS API and reports failures as an ErrorEvent on the
 * default EventBus, returning the response entity on both paths.
 */
package com.calritia.snailshop.presenter

import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.TipStringEntity
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Throws only a cancellation. Other exceptions become an error response, and both exceptions and
 * error responses post ErrorEvent 10001, so callers must check the returned entity.
 */
internal suspend fun requestTipDesc(
    finishWhenError: Boolean,
    showError: Boolean,
    showDialog: Boolean
): BaseEntity<TipStringEntity> {
    val response = try {
        ApiManager.saaSModule.getTipDesc()
    } catch (e: Throwable) {
        // Rethrowing cancellation lets the caller's coroutine stop; catching it as an ordinary
        // error would let a cancelled caller carry on with an error entity.
        if (e is CancellationException) throw e
        Timber.e(e)
        CrashReport.postCatchedException(e)
        // The event on this path carries no showDialog flag, so that flag only reaches
        // ErrorResponse when the server answers with an error.
        val resp = ApiException.build(e).toResponse<TipStringEntity>()
        EventBus.getDefault().post(
            ErrorEvent.make(10001).setMessageData(
                ErrorResponse(
                    resp,
                    finishWhenError,
                    showError
                )
            )
        )
        return resp
    }
    checkResponseError(response)
    // A server error posts the same event as a thrown exception, but also passes showDialog.
    if (response.isError) {
        EventBus.getDefault().post(
            ErrorEvent.make(10001).setMessageData(
                ErrorResponse(
                    response,
                    finishWhenError,
                    showError,
                    showDialog
                )
            )
        )
    }
    return response
}

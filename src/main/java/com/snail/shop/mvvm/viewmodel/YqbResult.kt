/*
 * Loads the status entity from saaSModule.getYqbStatus on Dispatchers.IO for suspend callers.
 * Failures reach listeners as ErrorEvent code 10001 on the default EventBus: a thrown exception is
 * first logged with Timber and reported through CrashReport, while a returned response goes
 * through checkResponseError and is posted when isError is true.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

suspend fun yqbResult(): BaseEntity<YqbStatusEntity> = withContext(Dispatchers.IO) {
    val response = try {
        ApiManager.saaSModule.getYqbStatus()
    } catch (throwable: Throwable) {
        // Cancellation is let through so the calling coroutine stops rather than receiving an
        // error entity.
        if (throwable is CancellationException) throw throwable
        Timber.e(throwable)
        CrashReport.postCatchedException(throwable)
        val apiException = ApiException.build(throwable)
        // The exception (but a cancellation) is converted into a BaseEntity, so this function does
        // not throw when the request fails.
        val response = apiException.toResponse<YqbStatusEntity>()
        EventBus.getDefault().post(
            ErrorEvent.make(10001).setMessageData(
                ErrorResponse(
                    response, false, true
                )
            )
        )
        // Leaves withContext early, so the event already posted here is not followed by a second
        // one from the isError check.
        return@withContext response
    }
    checkResponseError(response)
    if (response.isError()) {
        EventBus.getDefault().post(
            ErrorEvent.make(10001).setMessageData(
                ErrorResponse(
                    response, false, true,
                    true
                )
            )
        )
    }
    return@withContext response
}

/*
 * Requests the status from saaSModule.getSqbStatus on Dispatchers.IO and returns it as a
 * BaseEntity<Int>. A thrown exception is logged through Timber, reported with CrashReport, turned
 * into a BaseEntity and posted as an ErrorEvent; a returned response for which isError is true is
 * posted as well.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

suspend fun sqbResult(): BaseEntity<Int> = withContext(Dispatchers.IO) {
    val response = try {
        ApiManager.saaSModule.getSqbStatus()
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
        Timber.e(throwable)
        CrashReport.postCatchedException(throwable)
        val apiException = ApiException.build(throwable)
        val response = apiException.toResponse<Int>()
        EventBus.getDefault().post(
            ErrorEvent.make(10001).setMessageData(
                ErrorResponse(
                    response, false, true
                )
            )
        )
        return@withContext response
    }
    checkResponseError(response)
    if (response.isError()) {
        // The only difference from the catch-branch post is the extra fourth true argument to
        // ErrorResponse.
        EventBus.getDefault().post(
            ErrorEvent.make(10001).setMessageData(
                ErrorResponse(
                    response, false, true,
                    true
                )
            )
        )
    }
    // An error response is still returned to the caller rather than replaced, so callers need to
    // check it themselves.
    return@withContext response
}

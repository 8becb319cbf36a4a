/*
 * Reports a banner click by id on the IO dispatcher and returns Unit, so callers learn of a
 * failure only through the posted event. A thrown call is logged, sent to Bugly and turned into an
 * error entity, and a returned response is checked. Either kind of failure posts an ErrorEvent on
 * the default EventBus with fixed flags instead of caller-supplied ones.
 */
package com.snail.shop.mvvm.viewmodel

import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.shop.api.ApiManager
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * @Description banner 点击统计
 */

suspend fun bannerClickCount(bannerId: Int) {
    withContext(Dispatchers.IO) {
        val response = try {
            ApiManager.saaSModule.clickBanner(bannerId)
        } catch (e: Throwable) {
            // Rethrown so that coroutine cancellation still propagates instead of being reported
            // as a request error.
            if (e is CancellationException) throw e
            Timber.e(e)
            CrashReport.postCatchedException(e)
            val error = ApiException.build(e).toResponse<Any>()
            EventBus.getDefault().post(
                ErrorEvent.make(10001)
                    .setMessageData(ErrorResponse(error, false, true))
            )
            return@withContext error
        }
        response.run {
            checkResponseError()
            // This path passes a fourth flag to ErrorResponse, which the catch path leaves out.
            if (isError()) {
                EventBus.getDefault().post(
                    ErrorEvent.make(10001)
                        .setMessageData(ErrorResponse(this, false, true, true))
                )
            }
            this
        }
    }
}

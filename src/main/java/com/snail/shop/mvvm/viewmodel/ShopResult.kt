/*
 * Fetches the default shop through ApiManager.userApi on Dispatchers.IO and returns a
 * BaseEntity<ShopsBean>, either the server's response or one built from the thrown exception.
 * Either kind of failure posts an ErrorEvent with code 10001 on the default EventBus, so
 * subscribers hear of it while the caller still gets a value to inspect.
 */
package com.snail.shop.mvvm.viewmodel

import com.calritia.snailshop.bean.ShopsBean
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

suspend fun shopResult(): BaseEntity<ShopsBean> = withContext(Dispatchers.IO) {
    val response = try {
        ApiManager.userApi.getDefaultShop()
    } catch (throwable: Throwable) {
        // Rethrown so that coroutine cancellation reaches the caller instead of being turned into
        // an error response.
        if (throwable is CancellationException) throw throwable
        Timber.e(throwable)
        CrashReport.postCatchedException(throwable)
        val apiException = ApiException.build(throwable)
        val response = apiException.toResponse<ShopsBean>()
        EventBus.getDefault().post(
            ErrorEvent.make(10001).setMessageData(
                ErrorResponse(
                    response, false, true
                )
            )
        )
        // Leaves the withContext lambda here, which skips checkResponseError and the second post
        // below, so a thrown failure posts only one event.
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

/*
 * Reads the system configuration under the key scan_bar_interval as a list of strings. Instead of
 * throwing, it posts an ErrorEvent with code 10001 to the default EventBus when something fails.
 * Only cancellation escapes; any other Throwable becomes a returned error entity.
 */
package com.calritia.snailshop.presenter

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

suspend fun getScanBarIntervalRequest(
    isFinish: Boolean = false,
    showToast: Boolean = false,
    showDialog: Boolean = false
): BaseEntity<List<String>> {
    val entity = try {
        ApiManager.getSaaSModule().getSystemConfig("scan_bar_interval")
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Timber.e(e)
        CrashReport.postCatchedException(e)

        // The error entity is typed List<String> as well, so callers receive one type whichever
        // path runs.
        val errorEntity = ApiException.build(e).toResponse<List<String>>()
        EventBus.getDefault().post(
            ErrorEvent.make(10001).setMessageData(
                ErrorResponse(
                    errorEntity,
                    isFinish,
                    showToast
                )
            )
        )
        // The early return skips the isError() check below, so a thrown failure posts the event
        // only once.
        return errorEntity
    }
    entity.checkResponseError()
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

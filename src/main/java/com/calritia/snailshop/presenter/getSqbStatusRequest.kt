/*
 * Queries the Sqb status, held as an Int in the entity. Error handling follows the same pattern:
 * cancellation is rethrown, other failures are logged and reported, and error outcomes post an
 * ErrorEvent with code 10001.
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

suspend fun getSqbStatusRequest(
    isFinish: Boolean = false,
    showToast: Boolean = false,
    showDialog: Boolean = false
): BaseEntity<Int> {
    val entity = try {
        ApiManager.getSaaSModule().getSqbStatus()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Timber.e(e)
        CrashReport.postCatchedException(e)

        // A failure also yields a BaseEntity<Int>, so callers tell it apart by the entity's error
        // state, not by the return type.
        val errorEntity = ApiException.build(e).toResponse<Int>()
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
    // An error response posts the event with all three flags and is still returned to the caller.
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

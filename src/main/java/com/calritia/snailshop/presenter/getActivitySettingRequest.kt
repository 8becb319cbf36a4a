/*
 * Fetches the activity settings as a list of ActivityBean and turns every failure except
 * cancellation into a returned error entity instead of an exception. A thrown failure and a
 * response that reports an error both post an ErrorEvent with code 10001 to the default EventBus.
 * That event carries the caller's isFinish, showToast and showDialog flags.
 */
package com.calritia.snailshop.presenter

import com.calritia.snailshop.bean.ActivityBean
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.tencent.bugly.crashreport.CrashReport
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

suspend fun getActivitySettingRequest(
    isFinish: Boolean = false,
    showToast: Boolean = false,
    showDialog: Boolean = false
): BaseEntity<List<ActivityBean>> {
    // Any other Throwable from the request is logged and reported, then returned as an error entity
    // rather than rethrown; cancellation is propagated.
    val entity = try {
        ApiManager.getSaaSModule().getActivitySetting()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Timber.e(e)
        CrashReport.postCatchedException(e)

        // ApiException.build turns the Throwable into an entity of the same type as a successful
        // response, so callers get one return type on both paths.
        val errorEntity = ApiException.build(e).toResponse<List<ActivityBean>>()
        EventBus.getDefault().post(
            ErrorEvent.make(10001).setMessageData(
                ErrorResponse(
                    errorEntity,
                    isFinish,
                    showToast,
                    showDialog
                )
            )
        )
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

/*
 * Requests temporary OSS STS credentials from the common API and reports failures by posting an
 * ErrorEvent on the default EventBus. A thrown exception is logged, sent to Bugly, turned into an
 * error entity and returned early. A response that does arrive is checked and then returned, with
 * an ErrorEvent posted first when it is an error.
 */
package com.snail.shop.common.util

import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.entity.ErrorResponse
import com.snail.link.entity.StsEntity
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.tencent.bugly.crashreport.CrashReport

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

suspend fun getOssStsForPictureResult(
    isFinish: Boolean,
    showToast: Boolean,
    showDialog: Boolean
): BaseEntity<StsEntity> {
    val result: BaseEntity<StsEntity> = try {
        ApiManager.getCommonApi().getOssSts()
    } catch (e: Throwable) {
        Timber.e(e)
        CrashReport.postCatchedException(e)
        // Unlike the response-error path below, this ErrorResponse is built without showDialog.
        val error = ApiException.build(e).toResponse<StsEntity>()
        EventBus.getDefault().post(
                ErrorEvent.make(10001)
                        .setMessageData(ErrorResponse(error,isFinish,showToast))
        )
        return error
    }

    checkResponseError(result)

    if (result.isError()) {
        EventBus.getDefault().post(
                ErrorEvent.make(10001)
                        .setMessageData(ErrorResponse(result,isFinish,showToast,showDialog))
        )
    }

    return result
}

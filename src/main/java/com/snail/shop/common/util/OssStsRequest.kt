/*
 * Fetches OSS upload credentials from the common API and reports any failure as an error event on
 * the default EventBus. A thrown exception is logged, sent to crash reporting, turned into an
 * error response and returned early. Otherwise the response goes through checkResponseError, and
 * an error result is posted with the dialog flag as well.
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

/**
 * 获取视频上传token
 */
suspend fun PictureSelectorUtil.requestOssSts(
    isFinish: Boolean,
    showToast: Boolean,
    showDialog: Boolean
): BaseEntity<StsEntity> {
    val response = try {
        ApiManager.commonApi.getOssSts()
    } catch (throwable: Throwable) {
        Timber.e(throwable)
        CrashReport.postCatchedException(throwable)
        val exception = ApiException.build(throwable)
        // The failure becomes a response value, so the caller gets an entity back instead of the
        // exception.
        val r = exception.toResponse<StsEntity>()
        EventBus.getDefault().post(
            ErrorEvent.make(10001)
                .setMessageData(ErrorResponse(r, isFinish, showToast))
        )
        return r
    }
    checkResponseError(response)
    if (response.isError()) {
        EventBus.getDefault().post(
            ErrorEvent.make(10001)
                .setMessageData(ErrorResponse(response, isFinish, showToast, showDialog))
        )
    }
    return response
}

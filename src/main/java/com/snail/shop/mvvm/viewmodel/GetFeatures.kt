/*
 * Loads the workbench applications from saaSModule and returns them as a
 * BaseEntity<WorkbenchEntity> whether the call succeeds or fails. Exceptions other than
 * cancellation are logged, sent to Bugly and converted with ApiException.build, while a server
 * error response is returned unchanged. Either failure case posts an ErrorEvent before returning.
 */
package com.snail.shop.mvvm.viewmodel

import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.WorkbenchEntity
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * @Description 获取工作台应用
 */
suspend fun getFeatures(isFinish: Boolean, showToast: Boolean, showDialog: Boolean): BaseEntity<WorkbenchEntity> {
    val response = try {
        ApiManager.saaSModule.getConsoleApplication()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Timber.e(e)
        CrashReport.postCatchedException(e)
        val error = ApiException.build(e).toResponse<WorkbenchEntity>()
        EventBus.getDefault().post(
            ErrorEvent.make(10001)
                .setMessageData(ErrorResponse(error, isFinish, showToast))
        )
        return error
    }
    return response.run {
        checkResponseError()
        // Only this path forwards showDialog; the exception path builds ErrorResponse without it.
        if (isError()) {
            EventBus.getDefault().post(
                ErrorEvent.make(10001)
                    .setMessageData(ErrorResponse(this, isFinish, showToast, showDialog))
            )
        }
        this
    }
}

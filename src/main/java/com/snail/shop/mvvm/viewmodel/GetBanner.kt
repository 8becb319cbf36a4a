package com.snail.shop.mvvm.viewmodel

import com.calritia.snailshop.dataBean.BannerBean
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

/**
 * @Description 获取banner
 */

suspend fun getBanner(isFinish: Boolean, showToast: Boolean, showDialog: Boolean): BaseEntity<List<BannerBean>> {
    // Runs in the caller's coroutine context. Any Throwable but a cancellation becomes an error
    // entity of the same type, so callers get a BaseEntity instead of the exception.
    val response = try {
        ApiManager.saaSModule.getBanner()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Timber.e(e)
        CrashReport.postCatchedException(e)
        val error = ApiException.build(e).toResponse<List<BannerBean>>()
        // This ErrorResponse omits showDialog, unlike the isError branch below.
        EventBus.getDefault().post(
            ErrorEvent.make(10001)
                .setMessageData(ErrorResponse(error, isFinish, showToast))
        )
        return error
    }
    return response.run {
        checkResponseError()
        if (isError()) {
            EventBus.getDefault().post(
                ErrorEvent.make(10001)
                    .setMessageData(ErrorResponse(this, isFinish, showToast, showDialog))
            )
        }
        // The entity is returned whether or not it is an error.
        this
    }
}

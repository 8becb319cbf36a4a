/*
 * Fetches the real-name certification info and hands back a BaseEntity<CertificationBean> on
 * success or failure. A thrown call is logged, reported to Bugly and wrapped as an error entity. A
 * returned entity goes through checkResponseError and is still returned when isError() is true.
 * Both failure paths post ErrorEvent 10001 carrying the caller's isFinish and showToast flags.
 */
package com.snail.shop.mvvm.viewmodel

import com.calritia.snailshop.bean.CertificationBean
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
 * @Description 获取实名认证信息接口
 */

suspend fun getCertificationInfo(isFinish: Boolean, showToast: Boolean, showDialog: Boolean): BaseEntity<CertificationBean> {
    val response = try {
        ApiManager.settingModule.getCertificationInfo()
    } catch (e: Throwable) {
        // Cancellation must get past the catch-all, or a cancelled caller would receive an error
        // entity instead.
        if (e is CancellationException) throw e
        Timber.e(e)
        CrashReport.postCatchedException(e)
        val error = ApiException.build(e).toResponse<CertificationBean>()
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
        this
    }
}

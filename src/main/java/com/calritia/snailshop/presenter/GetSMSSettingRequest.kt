/*
 * Reads the SMS message settings from the settings module and returns the response. It posts
 * ErrorEvent 10001 when the call throws or the response is an error.
 */
package com.calritia.snailshop.presenter

import com.calritia.snailshop.bean.SMSSettingBean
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

suspend fun getSMSSettingRequest(
    isFinish: Boolean, showToast: Boolean, showDialog: Boolean
): BaseEntity<SMSSettingBean> {
    val entity = try {
        ApiManager.settingModule.getMessageSetting()
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
        Timber.e(throwable)
        CrashReport.postCatchedException(throwable)//打印到bugly
        // Unlike the cart requests, the thrown-error route here also forwards showDialog, so both
        // routes give ErrorResponse the same three flags.
        return ApiException.build(throwable).toResponse<SMSSettingBean>().also {
            EventBus.getDefault().post(
                ErrorEvent.make(10001)
                    .setMessageData(ErrorResponse(it, isFinish, showToast, showDialog))
            )
        }
    }
    entity.checkResponseError()
    // The error flag is read after checkResponseError, and the response is returned either way;
    // the event is only a side notification.
    if (entity.isError())
        EventBus.getDefault().post(
            ErrorEvent.make(10001)
                .setMessageData(ErrorResponse(entity, isFinish, showToast, showDialog))
        )
    return entity
}

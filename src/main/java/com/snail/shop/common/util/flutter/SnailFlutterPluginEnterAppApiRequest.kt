/*
 * Fetches the default shop on entering the app and always hands back a response, never an
 * exception: a thrown failure or a response flagged as an error is also posted on EventBus as
 * ErrorEvent 10001, carrying the caller's finish, toast and dialog options.
 */
package com.snail.shop.common.util.flutter

import com.calritia.snailshop.bean.ShopsBean
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.tencent.bugly.crashreport.CrashReport

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

//进入应用时获取默认店铺
suspend fun enterAppApiRequest(
    isFinish: Boolean = false,
    showToast: Boolean = true,
    showDialog: Boolean = true,
): BaseEntity<ShopsBean> {
    val response: BaseEntity<ShopsBean>
    try {
        response = ApiManager.userApi.getDefaultShop()
    } catch (e: Throwable) {
        //请求异常时转换为错误响应并发送错误事件
        Timber.e(e)
        CrashReport.postCatchedException(e)
        // The thrown error is turned into a response of the same type, so callers read success and
        // failure the same way.
        val errorResponse: BaseEntity<ShopsBean> = ApiException.build(e).toResponse()
        // This event carries the same options as the one posted below.
        EventBus.getDefault().post(
            ErrorEvent.make(10001).setMessageData(ErrorResponse(errorResponse, isFinish, showToast, showDialog))
        )
        return errorResponse
    }
    response.checkResponseError()
    // A response flagged as an error is still returned to the caller after its event is posted.
    if (response.isError) {
        EventBus.getDefault().post(
            ErrorEvent.make(10001).setMessageData(ErrorResponse(response, isFinish, showToast, showDialog))
        )
    }
    return response
}

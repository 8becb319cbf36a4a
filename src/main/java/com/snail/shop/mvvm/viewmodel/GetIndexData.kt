/*
 * Requests the home page shop data and returns the resulting BaseEntity<HomeShopInfo> directly.
 * Apart from cancellation, failures are not thrown: they come back as an entity, and an ErrorEvent
 * is also posted on the default EventBus.
 */
package com.snail.shop.mvvm.viewmodel

import com.calritia.snailshop.bean.HomeShopInfo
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
 * @Description 获取首页数据
 */
suspend fun getIndexData(isFinish: Boolean, showToast: Boolean, showDialog: Boolean): BaseEntity<HomeShopInfo> {
    val response = try {
        ApiManager.saaSModule.getIndexData()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Timber.e(e)
        CrashReport.postCatchedException(e)
        // The error entity is built before the event is posted, so the event and the return value
        // carry the same object.
        val error = ApiException.build(e).toResponse<HomeShopInfo>()
        EventBus.getDefault().post(
            ErrorEvent.make(10001)
                .setMessageData(ErrorResponse(error, isFinish, showToast))
        )
        return error
    }
    return response.run {
        // The entity is checked and reported when isError() holds, but it is returned either way
        // so the caller can inspect it too.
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

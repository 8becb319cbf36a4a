/*
 * Loads the home tab data from the SaaS module and returns it, or a failure entity built from the
 * thrown exception; only cancellation escapes.
 */
package com.calritia.snailshop.presenter

import com.calritia.snailshop.bean.HomeTabBean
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

suspend fun getHomeTabApiRequest(isFinish: Boolean, showToast: Boolean, showDialog: Boolean): BaseEntity<HomeTabBean> {
    // 创建网络请求
    val entity: BaseEntity<HomeTabBean>
    try {
        entity = ApiManager.getSaaSModule().getHometab()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Timber.e(e)
        // The exception is logged and reported to Bugly before it is converted, so the caller sees
        // only the failure entity.
        CrashReport.postCatchedException(e)
        val entityFail = ApiException.build(e).toResponse<HomeTabBean>()
        EventBus.getDefault().post(
                ErrorEvent.make(10001)
                        .setMessageData(ErrorResponse(entityFail, isFinish, showToast))
        )
        return entityFail
    }
    // checkResponseError runs before isError is read, and an error response is still returned to
    // the caller after its event is posted.
    entity.checkResponseError()
    if (entity.isError) {
        EventBus.getDefault().post(
                ErrorEvent.make(10001)
                        .setMessageData(ErrorResponse(entity, isFinish, showToast, showDialog))
        )
    }
    return entity
}

package com.calritia.snailshop.presenter

import com.calritia.snailshop.bean.ActivityMessageBean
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
 * Never throws for a failed call. A thrown exception (but a cancellation, which is rethrown) comes
 * back as a failure entity, and so does an error response. Both post an ErrorEvent with code
 * 10001.
 */
suspend fun getActivityMessageApiRequest(isFinish: Boolean, showToast: Boolean, showDialog: Boolean): BaseEntity<ActivityMessageBean> {
    // 创建网络请求
    val entity: BaseEntity<ActivityMessageBean>
    try {
        entity = ApiManager.getSaaSModule().getActivityInfo()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Timber.e(e)
        CrashReport.postCatchedException(e)
        val entityFail = ApiException.build(e).toResponse<ActivityMessageBean>()
        // This event is built without showDialog. Only the error-response event below carries that
        // flag.
        EventBus.getDefault().post(
                ErrorEvent.make(10001)
                        .setMessageData(ErrorResponse(entityFail, isFinish, showToast))
        )
        return entityFail
    }
    entity.checkResponseError()
    if (entity.isError) {
        EventBus.getDefault().post(
                ErrorEvent.make(10001)
                        .setMessageData(ErrorResponse(entity, isFinish, showToast, showDialog))
        )
    }
    return entity
}

/*
 * Loads the shop plus tips as a list of ShopPlusTipEntity. Cancellation is rethrown, and other
 * failures are logged, reported and returned as an error entity. Any error outcome is announced
 * through an ErrorEvent with code 10001 on the default EventBus.
 */
package com.calritia.snailshop.presenter

import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.ShopPlusTipEntity
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

suspend fun getShopPlusTipRequest(
    isFinish: Boolean = false,
    showToast: Boolean = false,
    showDialog: Boolean = false
): BaseEntity<List<ShopPlusTipEntity>> {
    val entity = try {
        ApiManager.getSaaSModule().getShopPlusTip()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Timber.e(e)
        CrashReport.postCatchedException(e)

        val errorEntity = ApiException.build(e).toResponse<List<ShopPlusTipEntity>>()
        // The event is posted before returning, so subscribers are notified even when the caller
        // ignores the returned entity.
        EventBus.getDefault().post(
            ErrorEvent.make(10001).setMessageData(
                ErrorResponse(
                    errorEntity,
                    isFinish,
                    showToast
                )
            )
        )
        return errorEntity
    }
    // This runs on every response that arrives without an exception, before isError() is read. Its
    // result is not used here.
    entity.checkResponseError()
    if (entity.isError()) {
        EventBus.getDefault().post(
            ErrorEvent.make(10001).setMessageData(
                ErrorResponse(
                    entity,
                    isFinish,
                    showToast,
                    showDialog
                )
            )
        )
    }
    return entity

}

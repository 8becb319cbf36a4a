/*
 * Sends a product out-price update through ApiManager's saaSModule and returns a BaseEntity rather
 * than throwing when the request fails. Failures, whether thrown or reported in the reply, are
 * posted as an ErrorEvent on the default EventBus with the isFinish and showToast flags.
 */
package com.calritia.snailshop.presenter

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

suspend fun updateProductOutPriceRequest(
    productId: Int,
    outPrice: Double,
    isFinish: Boolean,
    showToast: Boolean,
    showDialog: Boolean
): BaseEntity<Any> {

    var entity: BaseEntity<Any>
    try {
        entity = ApiManager
            .saaSModule
            .updateProductPrice(productId, outPrice)
    } catch (throwable: Throwable) {
        // Cancellation is rethrown so the coroutine still stops; catching it would turn a cancel
        // into an error event.
        if (throwable is CancellationException) throw throwable
        Timber.e(throwable)
        CrashReport.postCatchedException(throwable)

        // The thrown error becomes a response entity, so callers get the same type on both paths.
        entity = ApiException.build(throwable).toResponse()
        EventBus.getDefault().post(
            ErrorEvent
                .make(10001)
                .setMessageData(
                    ErrorResponse(
                        entity,
                        isFinish,
                        showToast
                    )
                )
        )
        // Returning here means the response checks below run only on a real server reply.
        return entity
    }
    entity.checkResponseError()
    // Unlike the thrown path, this ErrorResponse also forwards showDialog.
    if (entity.isError()) {
        EventBus.getDefault().post(
            ErrorEvent
                .make(10001)
                .setMessageData(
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

/*
 * Sends a quantity change for one cash-cart product to the SaaS module and returns the server
 * response. A thrown failure is turned into a response of the same type. Both failure routes post
 * ErrorEvent 10001 on the default EventBus, so every call that is not cancelled returns a value,
 * and callers check isError themselves.
 */
package com.calritia.snailshop.presenter

import com.calritia.snailshop.bean.CashCartInfo
import com.calritia.snailshop.utils.Constant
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

suspend fun editCashCartNumRequest(
    isFinish: Boolean, showToast: Boolean, showDialog: Boolean,
    product: CashCartInfo.ProductsBean, num: Int, qrBatch: Int
): BaseEntity<CashCartInfo> {
    val entity = try {
        ApiManager.saaSModule.editCashCart(
            product.product_id, product.activity_id,
            product.activity_auto_id, product.split_out_id,
            Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID,
            num, qrBatch
        )
    } catch (throwable: Throwable) {
        // Cancellation is rethrown before logging so coroutine cancellation still propagates
        // instead of becoming an error event and a Bugly report.
        if (throwable is CancellationException) throw throwable
        Timber.e(throwable)
        CrashReport.postCatchedException(throwable)//打印到bugly
        return ApiException.build(throwable).toResponse<CashCartInfo>().also {
            EventBus.getDefault().post(
                ErrorEvent.make(10001)
                    .setMessageData(ErrorResponse(it, isFinish, showToast))
            )
        }
    }
    entity.checkResponseError()
    // A failed response is posted but still returned, not thrown; only this route passes
    // showDialog, while the catch route builds ErrorResponse from two flags.
    if (entity.isError())
        EventBus.getDefault().post(
            ErrorEvent.make(10001)
                .setMessageData(ErrorResponse(entity, isFinish, showToast, showDialog))
        )
    return entity
}

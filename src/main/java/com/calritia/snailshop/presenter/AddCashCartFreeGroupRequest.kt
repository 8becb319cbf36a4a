/*
 * Sends the free-combination groups to the server to add them to the current cash cart, and always
 * returns a BaseEntity unless the coroutine is cancelled. A thrown failure is logged, reported to
 * the crash reporter, converted into an error entity and posted as an ErrorEvent. A returned
 * response is checked and, when it is an error, posted the same way. The three flags only travel
 * inside the ErrorResponse attached to that event.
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
import com.calritia.snailshop.bean.FreeCombinationBean
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

internal suspend fun CashScanViewModel.addCashCartFreeGroupRequest(
    isFinish: Boolean,
    showToast: Boolean,
    showDialog: Boolean,
    freeCombinationBeans: List<FreeCombinationBean>
): BaseEntity<CashCartInfo> {
    val response = try {
        ApiManager.getSaaSModule().addCashCartFreeGroup(
            mCacheTaskGroupActivityId,
            Constant.CASH_CART_TYPE,
            Constant.CASH_OUT_ID,
            1,
            freeCombinationBeans
        )
    } catch (e: Throwable) {
        // Cancellation is rethrown so that cancelling the coroutine stops it instead of being
        // reported as a request failure.
        if (e is CancellationException) throw e
        Timber.e(e)
        CrashReport.postCatchedException(e)
        val entity = ApiException.build(e).toResponse<CashCartInfo>()
        // This path builds the ErrorResponse without showDialog, so only server-side errors carry
        // that flag.
        EventBus.getDefault()
            .post(
                ErrorEvent.make(10001).setMessageData(
                    ErrorResponse(
                        entity,
                        isFinish,
                        showToast
                    )
                )
            )
        return entity
    }

    // 校验 BaseResponse
    response.checkResponseError()
    // An error response is still returned after the event, so callers must check isError
    // themselves.
    if (response.isError) {
        EventBus.getDefault()
            .post(
                ErrorEvent.make(10001).setMessageData(
                    ErrorResponse(
                        response,
                        isFinish,
                        showToast,
                        showDialog
                    )
                )
            )
    }
    return response
}

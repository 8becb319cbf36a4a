/*
 * Fetches the current cash cart for the fixed cart type and cash-out id from Constant, with the
 * same logging, Bugly reporting and ErrorEvent routing as the other cart requests.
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

suspend fun getCashCartRequest(
    isFinish: Boolean, showToast: Boolean, showDialog: Boolean
): BaseEntity<CashCartInfo> {
    val entity = try {
        // No request arguments come from the caller, so every call reads the same cart; the third
        // argument is always 0.
        ApiManager.saaSModule.getCashCart(
            Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, 0
        )
    } catch (throwable: Throwable) {
        // Cancellation is rethrown unlogged so the coroutine can stop. All other throwables are
        // logged to Timber and reported to Bugly.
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
    if (entity.isError())
        EventBus.getDefault().post(
            ErrorEvent.make(10001)
                .setMessageData(ErrorResponse(entity, isFinish, showToast, showDialog))
        )
    return entity
}

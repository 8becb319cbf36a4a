/*
 * Asks the server to set memberId as the cash cart's member. Every outcome except cancellation
 * comes back as a BaseEntity. A thrown failure is logged, sent to the crash reporter, converted
 * into an error entity and posted as an ErrorEvent carrying isFinish and showToast. A response
 * that fails its check is also posted, with showDialog added, and is still returned to the caller.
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

internal suspend fun CashScanViewModel.editCashCartMemberRequest(
    isFinish: Boolean,
    showToast: Boolean,
    showDialog: Boolean,
    memberId: Int
): BaseEntity<CashCartInfo> {
    val response = try {
        ApiManager.getSaaSModule().editCashCartMember(
            memberId,
            Constant.CASH_CART_TYPE,
            Constant.CASH_OUT_ID
        )
    } catch (e: Throwable) {
        // Cancellation propagates so a cancelled coroutine stops instead of producing an error
        // event.
        if (e is CancellationException) throw e
        Timber.e(e)
        CrashReport.postCatchedException(e)
        // The exception is turned into a typed response so both paths return the same BaseEntity
        // shape.
        val entity = ApiException.build(e).toResponse<CashCartInfo>()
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
    // The caller receives this error response too and must inspect isError before using its data.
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

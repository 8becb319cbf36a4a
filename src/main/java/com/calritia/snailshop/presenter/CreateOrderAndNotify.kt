/*
 * Creates a cash order from the current cart on the IO dispatcher, then updates the screen back on
 * the caller's context. Order time, mark and member id are read from mCart. If mCart is null, the
 * !! throws inside the try and is handled like a network failure. Both failures and error
 * responses post an ErrorEvent with fixed flags. Afterwards the view is re-enabled and the content
 * shown whatever the outcome. Only a successful response with data triggers the refresh event, the
 * success message and the order posted to ldClearCashActivity.
 */
package com.calritia.snailshop.presenter

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.calritia.snailshop.bean.CashOrderBean
import com.calritia.snailshop.event.EventTags
import com.calritia.snailshop.utils.Constant
import com.google.gson.JsonArray
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.shop.api.ApiManager
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

internal suspend fun CashScanViewModel.createOrderAndNotify(
    view: View,
    payArray: JsonArray,
    isPush: Boolean
) {
    val response = withContext(Dispatchers.IO) {
        try {
            ApiManager.getSaaSModule().createCashOrder(
                Constant.CASH_CART_TYPE,
                Constant.CASH_OUT_ID,
                payArray,
                mCart!!.order_time,
                mCart!!.mark,
                if (isPush) 1 else 0,
                mCart!!.member_id
            )
        } catch (e: Throwable) {
            // Rethrown so that coroutine cancellation is not turned into an error entity.
            if (e is CancellationException) throw e
            Timber.e(e)
            CrashReport.postCatchedException(e)
            val entity =
                ApiException.build(e).toResponse<CashOrderBean>()
            EventBus.getDefault()
                .post(
                    ErrorEvent.make(10001)
                        .setMessageData(
                            ErrorResponse(
                                entity,
                                false,
                                true
                            )
                        )
                )
            // Returning from withContext here skips the also block below, so a caught failure
            // posts only one ErrorEvent.
            return@withContext entity
        }.also {
            // 校验 BaseResponse
            it.checkResponseError()
            if (it.isError) {
                EventBus.getDefault()
                    .post(
                        ErrorEvent.make(10001)
                            .setMessageData(
                                ErrorResponse(
                                    it,
                                    false,
                                    true,
                                    true
                                )
                            )
                    )
            }
        }
    }
    // Runs on both success and failure, so the view is usable again even when the order fails.
    view.isEnabled = true
    showContentView()
    // An error response, or a success without data, stops here with no refresh or message.
    if (response.isSuccessWithData) {
        EventBus.getDefault().post(EventTags.FosterRefresh())
        showMessage("支付成功！")
        (ldClearCashActivity as MutableLiveData<CashOrderBean>).postValue(response.data)
    }
}

/*
 * Loads the state of two third-party payment services and stores it in shared Constant fields. The
 * two requests run one after the other, each on Dispatchers.IO. Each group of fields is updated
 * only when its own request succeeds with data, so a failure leaves the earlier values in place.
 */
package com.calritia.snailshop.presenter

import com.calritia.snailshop.utils.Constant
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.YqbStatusEntity
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * 加载三方支付的状态
 * */
internal suspend fun loadThirdPayState() {
    val sqbStatus = withContext(Dispatchers.IO) { getSqbStatusRequest(false, true, true) }
    // This request starts only after the first has returned, and the first result does not decide
    // whether it runs.
    val yqbStatus = withContext(Dispatchers.IO) { requestYqbStatus(false, true, true) }

    if (sqbStatus.isSuccessWithData) {
        // The non-null assertion relies on isSuccessWithData having confirmed that data is
        // present.
        Constant.SQB_STATE = sqbStatus.data!!.toInt()
    }

    if (yqbStatus.isSuccessWithData) {
        val data = yqbStatus.data
        // Missing fields fall back to closed, an empty fee and an empty URL, so a partial payload
        // still overwrites all three values.
        Constant.YQB_STATE_OPEN = data?.status ?: false
        Constant.YQB_FEE = data?.fee ?: ""
        Constant.YQB_OPEN_PAGE_URL = data?.record_url ?: ""
    }
}

/**
 * Only the server-error event carries showDialog; the exception path passes just the first two
 * flags.
 */
internal suspend fun requestYqbStatus(
    finishWhenError: Boolean,
    showError: Boolean,
    showDialog: Boolean
): BaseEntity<YqbStatusEntity> {
    // Any Throwable but a cancellation is logged, reported, turned into an error response and
    // returned rather than rethrown.
    val response = try {
        ApiManager.saaSModule.getYqbStatus()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Timber.e(e)
        CrashReport.postCatchedException(e)
        val resp = ApiException.build(e).toResponse<YqbStatusEntity>()
        EventBus.getDefault().post(
            ErrorEvent.make(10001).setMessageData(
                ErrorResponse(
                    resp,
                    finishWhenError,
                    showError
                )
            )
        )
        return resp
    }
    checkResponseError(response)
    if (response.isError) {
        EventBus.getDefault().post(
            ErrorEvent.make(10001).setMessageData(
                ErrorResponse(
                    response,
                    finishWhenError,
                    showError,
                    showDialog
                )
            )
        )
    }
    return response
}

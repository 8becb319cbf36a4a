/*
 * Looks up goods by the barcode held in the CashScanViewModel and returns the server's QrCodeBean
 * response. The view model is only read: its code and the cart's member id go into the request,
 * and nothing is written back to it.
 */
package com.calritia.snailshop.presenter

import com.calritia.snailshop.bean.QrCodeBean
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

suspend fun getByBarCodeRequest(
    isFinish: Boolean, showToast: Boolean, showDialog: Boolean,
    viewModel: CashScanViewModel
): BaseEntity<QrCodeBean> {
    val entity = try {
        // A null barcode is sent as an empty string, and a missing cart, member info or member id
        // sends member 0.
        ApiManager.saaSModule.getDataByQrCode(
            viewModel.mBarCode ?: "", 1,
            viewModel.mCart?.member_info?.member_id ?: 0
        )
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
        Timber.e(throwable)
        CrashReport.postCatchedException(throwable)//打印到bugly
        // The converted exception response goes back to the caller like a server reply, so a scan
        // failure never escapes as an exception except on cancellation.
        return ApiException.build(throwable).toResponse<QrCodeBean>().also {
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

/*
 * Changes the cart quantity of a marketing group item, reusing the cash-cart edit call keyed by
 * the activity id. Failures follow two routes. A thrown error becomes a converted response, and a
 * failed server response is returned as it is. Each route posts ErrorEvent 10001 carrying the
 * display flags.
 */
package com.calritia.snailshop.presenter

import com.calritia.snailshop.bean.CashCartInfo
import com.calritia.snailshop.bean.MarketingBean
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

suspend fun editGroupProductRequest(
    isFinish: Boolean, showToast: Boolean, showDialog: Boolean,
    bean: MarketingBean.ListBean, num: Int
): BaseEntity<CashCartInfo> {
    val entity = try {
        // Product, auto and split ids are sent as 0 and no qrBatch argument is given, so the item
        // is identified only by activity_id and the cart constants.
        ApiManager.saaSModule.editCashCart(
            0, bean.activity_id,
            0, 0,
            Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID,
            num
        )
    } catch (throwable: Throwable) {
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
    // Reached only when the call returned normally; the thrown route has already returned its
    // converted response and posted its own event.
    if (entity.isError())
        EventBus.getDefault().post(
            ErrorEvent.make(10001)
                .setMessageData(ErrorResponse(entity, isFinish, showToast, showDialog))
        )
    return entity
}

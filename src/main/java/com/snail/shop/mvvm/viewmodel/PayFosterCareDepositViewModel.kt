/*
 * Loads a foster-care task and a member, and submits a deposit charge or refund. All three calls
 * share one pattern: the request runs on the IO dispatcher, and a thrown error other than
 * cancellation is logged, sent to Bugly, turned into an error response and broadcast on EventBus
 * as error event 10001. A response that comes back reporting an error is broadcast the same way.
 * Only a successful response with data reaches the matching LiveData, so observers here see
 * successes and never failures.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calritia.snailshop.bean.FosterCareListBean
import com.calritia.snailshop.dataBean.MemberBean
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.base.AppViewModel
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.shop.api.ApiManager
import com.tencent.bugly.crashreport.CrashReport

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class PayFosterCareDepositViewModel(application: Application) : AppViewModel(application) {
    /**
     * Filled only by getMemberById, and only on success.
     */
    val ldMember = MutableLiveData<MemberBean>()
    val ldPay = MutableLiveData<Boolean>() // 操作成功
    /**
     * Filled only by getDetail, and only on success.
     */
    val ldDetail = MutableLiveData<FosterCareListBean.TasksBean>()

    /**
     * Fetches one foster-care task by id and publishes it to ldDetail.
     */
    fun getDetail(id: Int) {
        viewModelScope.launch {
            val entity = withContext(Dispatchers.IO) {
                try {
                    ApiManager.saaSModule.getFosterById(id)
                } catch (e: Throwable) {
                    // Rethrown so that clearing the view model stops the coroutine instead of
                    // reporting the cancellation as a failed request.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val error = ApiException.build(e).toResponse<FosterCareListBean.TasksBean>()
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(error, false, true))
                    )
                    // Leaves withContext with the built error directly, skipping the also block
                    // below, so a thrown failure posts exactly one event.
                    return@withContext error
                }.also {
                    it.checkResponseError()
                    // A response that arrived but reports an error is broadcast with a fourth
                    // argument, unlike the thrown-error path above.
                    if (it.isError()) {
                        EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(
                            ErrorResponse(it, false, true, true)
                        ))
                    }
                }
            }
            // Failures were already broadcast, so nothing is posted to ldDetail for them.
            if (entity.isSuccessWithData()){
                ldDetail.postValue(entity.data!!)
            }
        }
    }

    /**
     * Same flow as getDetail, publishing the member to ldMember.
     */
    fun getMemberById(memberId: Int) {
        viewModelScope.launch {
            val entity = withContext(Dispatchers.IO) {
                try {
                    ApiManager.saaSModule.getMemberById(memberId)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val error = ApiException.build(e).toResponse<MemberBean>()
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(error, false, true))
                    )
                    return@withContext error
                }.also {
                    it.checkResponseError()
                    if (it.isError()) {
                        EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(
                                ErrorResponse(it, false, true, true)
                        ))
                    }
                }
            }
            if (entity.isSuccessWithData()) {
                ldMember.postValue(entity.data!!)
            }
        }
    }

    /**
     * is_refund picks between refunding and charging deposit, and deposit_mark may be left empty.
     */
    fun editDeposit(
            task_id: Int,// 托管订单的id
            is_refund: Int,
            pay_way: Int, // 支付方式
            deposit: Double, // 如果是退款情况就是退款金额，收取就是收取金额
            deposit_mark: String = ""
    ) {
        viewModelScope.launch {
            val entity = withContext(Dispatchers.IO) {
                try {
                    ApiManager.saaSModule.editFosterDeposit(task_id, is_refund, pay_way, deposit, deposit_mark)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    // The response body is typed as Any because only success matters here.
                    val error = ApiException.build(e).toResponse<Any>()
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(error, false, true))
                    )
                    return@withContext error
                }.also {
                    it.checkResponseError()
                    if (it.isError()) {
                        EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(
                                ErrorResponse(it, false, true, true)
                        ))
                    }
                }
            }
            if (entity.isSuccessWithData()) {
                // ldPay only ever receives true, so observers learn of failures through the
                // EventBus error event instead.
                ldPay.postValue(true)
            }
        }
    }
}

/*
 * Holds the task deposit details screen's data and requests: the deposit detail, the pay ways for
 * the refund-deposit scene, and two kinds of refund. All four methods follow one pattern. They
 * launch in viewModelScope and run the API call on Dispatchers.IO. A thrown error becomes an error
 * response of the same type, and both thrown and returned errors post an ErrorEvent with code
 * 10001 on EventBus. Successful results go to ldDetail or payWayList, and a successful refund
 * calls getDetail again so ldDetail refreshes.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calritia.snailshop.bean.TaskDepositBean
import com.calritia.snailshop.view.customview.PayWayView
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.base.AppViewModel
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.ShopPayWayEntity
import com.snail.shop.bean.ShopPayWayListEntity
import com.tencent.bugly.crashreport.CrashReport

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class TaskDepositDetailsViewModel(application: Application) : AppViewModel(application) {
    /**
     * Set with postValue, and only when a fetch succeeds with data. A failed fetch leaves the
     * previous value in place.
     */
    val ldDetail = MutableLiveData<TaskDepositBean>()

    fun getDetail(id: Int) {
        viewModelScope.launch {
            val baseEntity = withContext(Dispatchers.IO) {
                val response = try {
                    ApiManager.saaSModule.getTaskDepositDetail(id)
                } catch (t: Throwable) {
                    // Cancellation is rethrown so that clearing the ViewModel cancels the call
                    // instead of reporting it as an error.
                    if (t is CancellationException) throw t
                    Timber.e(t)
                    CrashReport.postCatchedException(t)
                    // Building a response of the same type lets the code after withContext handle
                    // thrown and returned failures alike. The early return skips
                    // checkResponseError and the isError event for this case.
                    val errorResponse = ApiException.build(t).toResponse<TaskDepositBean>()
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(errorResponse, false, true)))
                    return@withContext errorResponse
                }
                checkResponseError(response)
                if (response.isError()) {
                    // Unlike the thrown-error event, this ErrorResponse is built with an extra
                    // fourth true argument.
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(response, false, true, true)))
                }
                response
            }
            // The !! relies on isSuccessWithData having ruled out null data. If it did not, this
            // line would throw inside the coroutine.
            if (baseEntity.isSuccessWithData()) {
                ldDetail.postValue(baseEntity.data!!)
            }
        }
    }

    /**
     * A plain list, not LiveData, so nothing notifies observers when getPayWayList_2 refills it.
     * Readers look at it directly.
     */
    val payWayList: MutableList<ShopPayWayEntity> = ArrayList()

    fun getPayWayList_2() {
        viewModelScope.launch {
            val baseEntity = withContext(Dispatchers.IO) {
                val response = try {
                    // The scene is sent as the enum's ordinal, so reordering PayScene's constants
                    // would change the value the server receives.
                    ApiManager.saaSModule.getPayWayList(PayWayView.PayScene.REFUND_DEPOSIT.ordinal)
                } catch (t: Throwable) {
                    if (t is CancellationException) throw t
                    Timber.e(t)
                    CrashReport.postCatchedException(t)
                    val errorResponse = ApiException.build(t).toResponse<ShopPayWayListEntity>()
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(errorResponse, false, true)))
                    return@withContext errorResponse
                }
                checkResponseError(response)
                if (response.isError()) {
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(response, false, true, true)))
                }
                response
            }
            if (baseEntity.isSuccessWithData()) {
                // Clearing first keeps repeated calls from duplicating entries. Scan pay ways come
                // before the other pay ways, and a null list is skipped. A failed call leaves the
                // old contents untouched.
                payWayList.clear()
                baseEntity.data?.scan_pay_way_list?.let {
                    payWayList.addAll(it)
                }
                baseEntity.data?.other_pay_way_list?.let {
                    payWayList.addAll(it)
                }
            }
        }
    }

    /**
     * Requests a task deposit refund, then reloads the detail for the same id so ldDetail shows
     * the new state.
     */
    fun refundTaskDeposit(id: Int) {
        viewModelScope.launch {
            val baseEntity = withContext(Dispatchers.IO) {
                val response = try {
                    ApiManager.saaSModule.refundTaskDeposit(id)
                } catch (t: Throwable) {
                    if (t is CancellationException) throw t
                    Timber.e(t)
                    CrashReport.postCatchedException(t)
                    val errorResponse = ApiException.build(t).toResponse<Any>()
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(errorResponse, false, true)))
                    return@withContext errorResponse
                }
                checkResponseError(response)
                if (response.isError()) {
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(response, false, true, true)))
                }
                response
            }
            // The refresh runs only when this check passes, so a failed refund leaves ldDetail as
            // it was.
            if (baseEntity.isSuccessWithData()) {
                getDetail(id)
            }
        }
    }

    /**
     * Like refundTaskDeposit, but it passes refundWay to the API unchanged and then reloads the
     * detail for the same id on success.
     */
    fun refundFosterDeposit(id: Int, refundWay: Int) {
        viewModelScope.launch {
            val baseEntity = withContext(Dispatchers.IO) {
                val response = try {
                    ApiManager.saaSModule.refundFosterDeposit(id, refundWay)
                } catch (t: Throwable) {
                    if (t is CancellationException) throw t
                    Timber.e(t)
                    CrashReport.postCatchedException(t)
                    val errorResponse = ApiException.build(t).toResponse<Any>()
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(errorResponse, false, true)))
                    return@withContext errorResponse
                }
                checkResponseError(response)
                if (response.isError()) {
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(response, false, true, true)))
                }
                response
            }
            if (baseEntity.isSuccessWithData()) {
                getDetail(id)
            }
        }
    }

}

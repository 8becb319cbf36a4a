/*
 * Loads, takes offline and saves one ladder-discount marketing activity through
 * ApiManager.marketingModule, with all three calls following the same path. Each shows the loading
 * view and starts a coroutine in viewModelScope. It runs the request on Dispatchers.IO and turns a
 * thrown error or an error response into an ErrorEvent posted on EventBus. Back on the launching
 * context it restores the content view, and it publishes to its LiveData only when the result has
 * data.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.snailshop.bean.MarketingBean
import com.calritia.snailshop.bean.MarketingDetailBean
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.base.AppViewModel
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Failures never reach the LiveData fields, so observers see only successful results, while errors
 * reach the UI through the EventBus events.
 */
class LadderDiscountDetailViewModel(application: Application) : AppViewModel(application) {
    val ldDetail = MutableLiveData<MarketingDetailBean>()
    /**
     * Receives the Int carried in a successful save response.
     */
    val ldSave = MutableLiveData<Int>()
    /**
     * Only ever set to true, as a signal that the offline request succeeded.
     */
    val ldOff = MutableLiveData<Boolean>()

    /**
     * Loads the activity detail and posts it to ldDetail; on failure ldDetail keeps its previous
     * value.
     */
    fun getMarketingDetail(activity_id: Int) {
        showLoadingView()
        // The coroutine is cancelled when the view model is cleared, so a late response is not
        // delivered.
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                val res: BaseEntity<MarketingDetailBean> = try {
                    ApiManager.marketingModule.getMarketingDetail(activity_id)
                } catch (e: Throwable) {
                    // Rethrowing lets cancellation end the coroutine instead of being logged,
                    // reported and shown as a request error.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    // Converting the exception to a BaseEntity gives the outer code the same
                    // result type on both paths; the early return skips the response checks below.
                    val errorRes = ApiException.build(e).toResponse<MarketingDetailBean>()
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001).setMessageData(ErrorResponse(errorRes, false, true))
                    )
                    return@withContext errorRes
                }
                // Unlike a thrown error, an error response still returns res, and it is reported
                // with an extra flag in its ErrorResponse.
                res.checkResponseError()
                if (res.isError()) {
                    //请求失败
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(res, false, true, true))
                    )
                }
                res
            }
            // Reached after both the success and the error path, so the loading view is cleared
            // unless the coroutine was cancelled.
            showContentView()
            if (result.isSuccessWithData()) {
                ldDetail.postValue(result.data!!)
            }
        }
    }

    /**
     * Sends the offline request for activity_id and signals success through ldOff.
     */
    fun offMarketing(activity_id: Int) {
        showLoadingView()
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                val res: BaseEntity<Any> = try {
                    ApiManager.marketingModule.offMarketing(activity_id)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val errorRes = ApiException.build(e).toResponse<Any>()
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001).setMessageData(ErrorResponse(errorRes, false, true))
                    )
                    return@withContext errorRes
                }
                res.checkResponseError()
                if (res.isError()) {
                    //请求失败
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(res, false, true, true))
                    )
                }
                res
            }
            showContentView()
            if (result.isSuccessWithData()) {
                ldOff.postValue(true)
            }
        }
    }

    /**
     * Saves the edited activity and passes the returned Int to ldSave.
     */
    fun saveMarketing(info: MarketingBean.ListBean) {
        showLoadingView()
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                val res: BaseEntity<Int> = try {
                    ApiManager.marketingModule.saveMarketing(info)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val errorRes = ApiException.build(e).toResponse<Int>()
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001).setMessageData(ErrorResponse(errorRes, false, true))
                    )
                    return@withContext errorRes
                }
                res.checkResponseError()
                if (res.isError()) {
                    //请求失败
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(res, false, true, true))
                    )
                }
                res
            }
            showContentView()
            // Same gate as the other calls: an error result posts an event but leaves ldSave
            // untouched.
            if (result.isSuccessWithData()) {
                ldSave.postValue(result.data!!)
            }
        }
    }
}

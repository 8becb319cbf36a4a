/*
 * Loads, takes offline and saves a marketing activity for a detail screen, reporting each result
 * through its own LiveData. All three methods follow the same path: show the loading view, make
 * the API call on the IO dispatcher, and turn any thrown error except cancellation into an error
 * response of the same type. Both thrown errors and error responses post an ErrorEvent with code
 * 10001 on EventBus. The content view is then restored, and a LiveData is updated only when the
 * response has succeeded with data.
 */
package com.calritia.snailshop.presenter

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
import com.snail.shop.api.ApiManager
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class BuyAndGetDetailsViewModel(application: Application) : AppViewModel(application) {

    /**
     * Set only by getMarketingDetail, and only when that response succeeded with data.
     */
    val ldDetail = MutableLiveData<MarketingDetailBean>()
    /**
     * Only ever posted true, after offMarketing succeeds; failure leaves it unchanged.
     */
    val ldOff = MutableLiveData<Boolean>()
    /**
     * Holds the Int that saveMarketing returns on success.
     */
    val ldSave = MutableLiveData<Int>()

    fun getMarketingDetail(activity_id: Int) {
        showLoadingView()
        viewModelScope.launch {
            // The block yields the real response or a built error response, so the code after it
            // handles one type on every path.
            val entity = withContext(Dispatchers.IO) {
                val response = try {
                    ApiManager.marketingModule.getMarketingDetail(activity_id)
                } catch (e: Throwable) {
                    // Rethrowing cancellation lets viewModelScope stop the job when the ViewModel
                    // is cleared, instead of logging and reporting it as a failure.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    // The generic type matches the call's data type, so the catch branch can
                    // return the same response type as the try branch.
                    val apiError = ApiException.build(e).toResponse<MarketingDetailBean>()
                    // Thrown failures use the three-argument ErrorResponse, while error responses
                    // from the server below pass a fourth argument.
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(apiError, false, true)))
                    return@withContext apiError
                }
                response.checkResponseError()
                if (response.isError()) {
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                        .setMessageData(ErrorResponse(response, false, true, true))
                    )
                }
                response
            }
            // This runs on both the success and the error path, so the loading view is dismissed
            // even when the call failed.
            showContentView()
            if (entity.isSuccessWithData()) {
                // The isSuccessWithData check is what guards the non-null assertion on data.
                ldDetail.postValue(entity.data!!)
            }
        }
    }

    fun offMarketing(activity_id: Int) {
        showLoadingView()
        viewModelScope.launch {
            val entity = withContext(Dispatchers.IO) {
                val response = try {
                    // The response's data is typed Any and is never read.
                    ApiManager.marketingModule.offMarketing(activity_id)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val apiError = ApiException.build(e).toResponse<Any>()
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(apiError, false, true)))
                    return@withContext apiError
                }
                response.checkResponseError()
                if (response.isError()) {
                    EventBus.getDefault()
                        .post(
                            ErrorEvent.make(10001)
                                .setMessageData(ErrorResponse(response, false, true, true))
                        )
                }
                response
            }
            showContentView()
            if (entity.isSuccessWithData()) {
                // Observers get only a signal, not the response data.
                ldOff.postValue(true)
            }
        }
    }

    fun saveMarketing(info: MarketingBean.ListBean) {
        showLoadingView()
        viewModelScope.launch {
            val entity = withContext(Dispatchers.IO) {
                val response = try {
                    ApiManager.marketingModule.saveMarketing(info)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val apiError = ApiException.build(e).toResponse<Int>()
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(apiError, false, true)))
                    return@withContext apiError
                }
                response.checkResponseError()
                if (response.isError()) {
                    EventBus.getDefault()
                        .post(
                            ErrorEvent.make(10001)
                                .setMessageData(ErrorResponse(response, false, true, true))
                        )
                }
                response
            }
            showContentView()
            if (entity.isSuccessWithData()) {
                // Posts the saved result only when the response succeeded with data, which is also
                // what guards the non-null assertion.
                ldSave.postValue(entity.data!!)
            }
        }
    }
}

/*
 * Runs one scan request for a URL on the IO dispatcher inside the view model's coroutine scope and
 * hands only a successful payload to observers through ldScanResult. A loading view is shown
 * before the request and the content view after it. Error responses and caught failures are each
 * reported as an ErrorEvent with code 10001 on the default EventBus, but they never reach
 * ldScanResult.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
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

class CommonScanModel(application: Application) : AppViewModel(application) {
    val ldScanResult = MutableLiveData<Any>()

    fun commonScan(url: String) {
        viewModelScope.launch {
            showLoadingView()
            // Any Throwable from the call but a cancellation is caught and turned into a response,
            // so this block yields one and the loading view below is dismissed.
            val httpResponse = withContext(Dispatchers.IO) {
                try {
                    ApiManager.commonModule.commonScan(url).also {
                        checkResponseError(it)
                        // An error response is still returned from this block after the event is
                        // posted, so the check below decides whether anything is published.
                        if (it.isError()) {
                            EventBus.getDefault().post(
                                ErrorEvent.make(10001).setMessageData(
                                    ErrorResponse(it, false, true, true)
                                )
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // Cancellation is rethrown, so the coroutine ends and neither showContentView
                    // nor the LiveData post below runs.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    // The built response carries the failure, so the code below sees it as an
                    // ordinary unsuccessful response.
                    ApiException.build(e).toResponse<Any>().also {
                        EventBus.getDefault().post(
                            ErrorEvent.make(10001).setMessageData(
                                ErrorResponse(it, false, true)
                            )
                        )
                    }
                }
            }
            showContentView()
            if (httpResponse.isSuccessWithData()) {
                // The non-null assertion relies on isSuccessWithData having passed just above.
                ldScanResult.postValue(httpResponse.data!!)
            }
        }
    }
}

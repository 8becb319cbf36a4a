/*
 * Sends the chosen reservation sort value to the server on the IO dispatcher. Once the call
 * succeeds with data, it publishes that value to ldSort and stores it on the cached shop info.
 * Thrown failures and error responses are logged and broadcast as an error event instead.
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
import com.snail.shop.common.util.UserHelper
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class ReservationSortViewModel(application: Application) : AppViewModel(application) {

    val ldSort = MutableLiveData<Int>()

    fun updateReservationSort(taskSort: Int) {
        showLoadingView()
        viewModelScope.launch {
            val entity = withContext(Dispatchers.IO) {
                try {
                    val resultResponse = ApiManager.getSaaSModule().updateReservationSort(taskSort)
                    resultResponse.checkResponseError()
                    if (resultResponse.isError()) {
                        EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(resultResponse, false, true, true)))
                    }
                    resultResponse
                } catch (e: Throwable) {
                    // Cancellation is rethrown so that clearing the ViewModel cancels the
                    // coroutine, rather than being logged and turned into an error response.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val apiException = ApiException.build(e)
                    val entity = apiException.toResponse<Any>()
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(entity, false, true)))
                    entity
                }
            }
            // This runs on success and failure alike, so the loading view shown before the launch
            // is always cleared.
            showContentView()
            // The value stored is the requested taskSort, not data from the response: asking for 2
            // makes ldSort emit 2 and sets task_sort to 2, unless the shop info or store_shop is
            // null.
            if (entity.isSuccessWithData()) {
                ldSort.postValue(taskSort)
                UserHelper.getShopsInfo()?.store_shop?.task_sort = taskSort
            }
        }
    }
}

/*
 * Loads the foster-care deposit records for one task id and publishes them through ldRecord.
 * getList runs the request on the IO dispatcher and turns any thrown failure into an error
 * response of the same type, so the code after withContext always gets one response value. Thrown
 * failures and error responses are both posted to EventBus as ErrorEvent 10001. Only a successful
 * response that carries data reaches the LiveData.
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
import com.snail.shop.bean.FosterDepositRecordEntity
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class FosterCareDepositRecordViewModel(application: Application) : AppViewModel(application) {

    /**
     * Only ever receives non-null lists. When a request fails, it keeps its previous value, so
     * observers see no change.
     */
    val ldRecord = MutableLiveData<List<FosterDepositRecordEntity>>()

    fun getList(taskId: Int) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                val response = try {
                    ApiManager.saaSModule.getFosterDepositRecord(taskId)
                } catch (throwable: Throwable) {
                    // Rethrown so that cancelling viewModelScope stops the coroutine, instead of
                    // being logged, reported and posted as a request error.
                    if (throwable is CancellationException) throw throwable
                    Timber.e(throwable)
                    CrashReport.postCatchedException(throwable)
                    val apiException = ApiException.build(throwable)
                    val errorEntity = apiException.toResponse<List<FosterDepositRecordEntity>>()
                    // Request failed: report without a dialog
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(errorEntity, false, true)))
                    return@withContext errorEntity
                }
                response.checkResponseError()
                if (response.isError) {
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(response, false, true, true)))
                }
                response
            }

            // Runs for every outcome, success or error, so the content view is shown even when no
            // list is posted.
            showContentView()
            if (response.isSuccessWithData) {
                ldRecord.postValue(response.data!!)
            }
        }
    }

}

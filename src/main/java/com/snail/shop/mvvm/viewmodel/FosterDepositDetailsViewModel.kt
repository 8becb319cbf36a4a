/*
 * Fetches one foster deposit record by id and publishes it through ldDetail. The request runs on
 * the IO dispatcher, and thrown failures become an error response of the same type. ErrorEvent
 * 10001 is posted for both thrown failures and error responses, and the entity is posted only when
 * the response succeeds with data. This flow never calls showContentView.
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

class FosterDepositDetailsViewModel(application: Application) : AppViewModel(application) {

    /**
     * Left unchanged when the request fails or returns no data. postValue hands the entity to the
     * main thread asynchronously.
     */
    val ldDetail = MutableLiveData<FosterDepositRecordEntity>()

    fun getDetail(id: Int) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                val response = try {
                    ApiManager.saaSModule.getFosterDepositDetail(id)
                } catch (throwable: Throwable) {
                    // Rethrown so that cancellation ends the coroutine, instead of being reported
                    // to Bugly and EventBus as a failed request.
                    if (throwable is CancellationException) throw throwable
                    Timber.e(throwable)
                    CrashReport.postCatchedException(throwable)
                    val apiException = ApiException.build(throwable)
                    val errorEntity = apiException.toResponse<FosterDepositRecordEntity>()
                    // Request failed: report without a dialog
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(errorEntity, false, true)))
                    // Returning from the withContext lambda makes the error entity that block's
                    // result, so thrown failures skip the checkResponseError step below.
                    return@withContext errorEntity
                }
                response.checkResponseError()
                if (response.isError) {
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(response, false, true, true)))
                }
                response
            }
            if (response.isSuccessWithData) {
                ldDetail.postValue(response.data!!)
            }
        }
    }
}

/*
 * Submits feedback text through the settings API off the main thread and reports the outcome.
 * Failures, whether thrown or returned as an error response, are posted to EventBus as error
 * events. A successful response that carries data sets ldSubmit to true for observers.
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

class LiveDeviceFeedbackViewModel(application: Application) : AppViewModel(application) {
    /**
     * Only ever set to true, so observers learn of success alone; failures reach them through
     * EventBus instead.
     */
    val ldSubmit = MutableLiveData<Boolean>()

    /**
     * 提交反馈信息
     */
    fun addFeedback(content: String) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                val response = try {
                    ApiManager.settingModule.addFeedback(content)
                } catch (ignore: Throwable) {
                    // Rethrows cancellation so the coroutine stops when viewModelScope is
                    // cancelled, rather than being reported as an error.
                    if (ignore is CancellationException) throw ignore
                    Timber.e(ignore)
                    CrashReport.postCatchedException(ignore)
                    // Converts the throwable into a response so the code after withContext handles
                    // both paths the same way.
                    val response = ApiException.build(ignore).toResponse<Any>()
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(response, false, true))
                    )
                    // Returns early, skipping checkResponseError and the second post, so a thrown
                    // failure produces one error event.
                    return@withContext response
                }
                checkResponseError(response)
                if (response.isError()) {
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(response, false, true, true))
                    )
                }
                return@withContext response
            }
            // Requires both success and data, so a success without data leaves ldSubmit unchanged.
            if (response.isSuccessWithData()) {
                ldSubmit.postValue(true)
            }
        }
    }

}

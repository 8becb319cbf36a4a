/*
 * Submits the user's feedback text to the settings API on the IO dispatcher and reports success
 * through ldSubmit. The call's outcome is folded into a single response value. A returned response
 * goes through checkResponseError and, if it is an error, an ErrorEvent is posted on the EventBus.
 * A thrown exception is logged, sent to CrashReport and converted into an error response that is
 * posted the same way, while cancellation is rethrown so the coroutine still stops.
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

/**
 * 打印反馈
 */
class PrintFeedbackViewModel constructor(application: Application) : AppViewModel(application) {


    /**
     * Only ever posted true, after a submission succeeds with data; failures never set it, so
     * observers react to success alone.
     */
    val ldSubmit: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * 提交反馈
     */
    fun addFeedback(content: String) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                // runCatching routes any exception from the API call to onFailure, so both
                // branches yield a response of one type for the main-thread check below.
                return@withContext kotlin.runCatching {
                    ApiManager.settingModule.addFeedback(content)
                }.fold(onSuccess = {
                    checkResponseError(it)
                    if (it.isError()) {
                        EventBus.getDefault().post(
                            ErrorEvent.make(10001).setMessageData(
                                ErrorResponse(it, false, true, true)
                            )
                        )
                    }
                    it
                }, onFailure = {
                    if (it is CancellationException) throw it
                    Timber.e(it)
                    CrashReport.postCatchedException(it)
                    ApiException.build(it).toResponse<Any>().also { error ->
                        EventBus.getDefault().post(
                            ErrorEvent.make(10001).setMessageData(
                                ErrorResponse(error, false, true)
                            )
                        )
                    }
                })
            }
            // Any other response, including a success without data, leaves ldSubmit unchanged;
            // errors were already reported through the EventBus.
            if (response.isSuccessWithData()) {
                ldSubmit.postValue(true)
            }
        }
    }

}

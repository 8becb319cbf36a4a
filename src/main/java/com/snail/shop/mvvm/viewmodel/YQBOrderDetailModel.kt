/*
 * Fetches one order's detail for a given id and trade type on the IO dispatcher and publishes a
 * successful payload through ldDetail. Error responses and thrown errors are turned into an
 * ErrorEvent on the default EventBus, so screens learn of failures from that bus rather than from
 * the LiveData. After the request, the content view is shown whether data arrived or not.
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
import com.snail.shop.bean.YqbDeatilEntity
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class YQBOrderDetailModel(application: Application) : AppViewModel(application) {

    /**
     * Keeps the last successful detail, so an observer that attaches later still receives it,
     * while failed requests leave the value unchanged.
     */
    val ldDetail = MutableLiveData<YqbDeatilEntity>()

    /**
     * Each call launches a separate coroutine in viewModelScope, so overlapping calls each post
     * their own result, and clearing the ViewModel cancels any request still running.
     */
    fun getData(id: Int, trade_type: String) {
        viewModelScope.launch {
            // Both branches return a response (a cancellation is rethrown), so this coroutine fails
            // here only when cancelled and the lines after this block otherwise run.
            val result = withContext(Dispatchers.IO) {
                try {
                    val response =
                        ApiManager.saaSModule.getYqbOrderDetail(id, trade_type)
                    response.checkResponseError()
                    // The error event is posted in addition to returning the response, so the code
                    // after withContext still runs with this error result.
                    if (response.isError) {
                        EventBus.getDefault().post(
                            ErrorEvent.make(10001)
                                .setMessageData(
                                    ErrorResponse(
                                        response,
                                        false,
                                        true,
                                        true,
                                    )
                                )
                        )
                    }
                    return@withContext response
                } catch (t: Throwable) {
                    // Cancellation has to propagate so viewModelScope can stop the coroutine; if
                    // it were caught, a cancelled request would be reported as an error.
                    if (t is CancellationException) throw t
                    Timber.e(t)
                    // A thrown error is logged and reported to the crash service, then wrapped as
                    // a response so that it goes through the same result handling as a server
                    // reply.
                    CrashReport.postCatchedException(t)
                    val response = ApiException.build(t).toResponse<YqbDeatilEntity>()
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(
                                ErrorResponse(
                                    response,
                                    false,
                                    true,
                                )
                            )
                    )
                    return@withContext response
                }
            }
            showContentView()
            // This check guards the non-null assertion on data, and an error or an empty payload
            // skips the post.
            if (result.isSuccessWithData()) {
                ldDetail.postValue(result.data!!)
            }
        }
    }


}

/*
 * Pages through pay records requested with can_bind_order set to 1, fetching each page on the IO
 * dispatcher and posting it to ldList. mPage holds the page number to request: a refresh resets it
 * to 1 and shows the loading view, while a successful response that reports more pages moves it to
 * the pager's requestPage. Error responses and thrown errors are posted as an ErrorEvent on the
 * default EventBus and never reach ldList.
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
import com.snail.shop.bean.YqbListEntity
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class YQBPayLogModel(application: Application) : AppViewModel(application) {

    /**
     * It is read on the IO thread when the request is built and written after the response on the
     * viewModelScope thread. When a response fails or reports no more pages, it keeps its value,
     * so the next call without refresh requests that same page again.
     */
    var mPage: Int = 1

    /**
     * Each post replaces the previous page, and nothing in this class accumulates records across
     * pages.
     */
    val ldList = MutableLiveData<YqbListEntity>()
    /**
     * Example: getList(true) sets mPage to 1, and if the response's pager reports more pages with
     * a requestPage of 2, the next getList() requests page 2.
     */
    fun getList(isRefresh: Boolean = false) {
        if (isRefresh) {
            // The loading view and the page reset happen on the caller's thread before launch, so
            // the request built inside the coroutine already sees page 1.
            showLoadingView()
            mPage = 1
        }
        viewModelScope.launch {
            // Both branches return a response (a cancellation is rethrown), so showContentView runs
            // unless cancelled and replaces the loading view shown on refresh.
            val result = withContext(Dispatchers.IO) {
                try {
                    val response =
                        ApiManager.saaSModule.getYqbRecord(
                            page = mPage,
                            can_bind_order = 1
                        )
                    response.checkResponseError()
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
                    // A rethrown cancellation stops the coroutine and does not report it as a
                    // failure, so no error event is posted for it.
                    if (t is CancellationException) throw t
                    Timber.e(t)
                    CrashReport.postCatchedException(t)
                    // The exception is converted into a list response, which lets the error branch
                    // return the same type as the success branch.
                    val response = ApiException.build(t).toResponse<YqbListEntity>()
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
            if (result.isSuccessWithData()) {
                result.data?.let {
                    ldList.postValue(it)
                    // Comparing against true makes a null pager count as having no more pages,
                    // which leaves mPage unchanged.
                    if (it.pager?.isHaveMorePage() == true) {
                        // If requestPage is null, the page falls back to 1, so the next call
                        // starts again from the first page.
                        mPage = it.pager?.requestPage ?: 1
                    }
                }
            }
        }
    }

}

/*
 * Loads one page of the member consumption ranking for a time range and publishes it through
 * ldRank. The page number is kept in mPage between calls, and the server's pager decides which
 * page the next call asks for. The request runs on the IO dispatcher. Error responses and thrown
 * failures both post an ErrorEvent with code 10001 on the default EventBus. Only a successful
 * response with data moves mPage and reaches observers.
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
import com.snail.shop.bean.ConsumptionRankingListEntity
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class ConsumptionRankingViewModel(application: Application) : AppViewModel(application) {
    val ldRank = MutableLiveData<ConsumptionRankingListEntity>()


    /**
     * This is the page sent with the next request, starting at 1. A refresh resets it to 1;
     * otherwise it changes only when a successful response reports more pages.
     */
    private var mPage = 1;
    fun getList(startTime: Long, endTime: Long, isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 1
        }
        viewModelScope.launch {
            val httpResponse = withContext(Dispatchers.IO) {
                try {
                    ApiManager.saaSModule.getMemberSalesRank(
                        mPage, startTime, endTime
                    ).also {
                        checkResponseError(it)
                        if (it.isError()) {
                            EventBus.getDefault().post(
                                ErrorEvent.make(10001).setMessageData(
                                    ErrorResponse(it, false, true, true)
                                )
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // Cancellation is rethrown, so neither the page update nor the LiveData post
                    // runs.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    ApiException.build(e).toResponse<ConsumptionRankingListEntity>().also {
                        EventBus.getDefault().post(
                            ErrorEvent.make(10001).setMessageData(
                                ErrorResponse(it, false, true)
                            )
                        )
                    }
                }
            }
            // No loading view is shown before this request. The content view is restored after any
            // outcome that is not a cancellation.
            showContentView()
            if (httpResponse.isSuccessWithData()) {
                httpResponse.data?.let { data ->
                    data.pager?.let { p ->
                        if (p.isHaveMorePage) {
                            // For example, a pager with isHaveMorePage true and requestPage 3
                            // makes the next non-refresh call ask for page 3. If isHaveMorePage is
                            // false, mPage is left unchanged, so a further call repeats the same
                            // page.
                            mPage = p.requestPage
                        }
                    }
                }
                // The pager is only read, never removed, so observers receive the same pager that
                // moved mPage.
                ldRank.postValue(httpResponse.data!!)
            }
        }
    }
}

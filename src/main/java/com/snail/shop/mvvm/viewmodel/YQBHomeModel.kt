/*
 * Backs a screen that checks whether a feature is open and loads a paged record list. Each method
 * runs its request on the IO dispatcher and handles errors the same way. A thrown error is logged,
 * reported to Bugly, turned into an error response and posted as an ErrorEvent with code 10001. A
 * server-reported error is posted with the same code. Only successful responses that carry data
 * reach the LiveData fields. mPage is the paging cursor that getList shares across calls.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.snailshop.utils.Constant
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.base.AppViewModel
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.YqbListEntity
import com.snail.shop.bean.YqbStatusEntity
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class YQBHomeModel(application: Application) : AppViewModel(application) {
    /**
     * Posted only after a successful status check, once the global Constant values have been
     * updated.
     */
    val ldCheck = MutableLiveData<YqbStatusEntity>()

    /**
     * Each successful load posts just that page's data, so any appending of pages is left to
     * observers.
     */
    val ldList = MutableLiveData<YqbListEntity>()

    /**
     * Next page to request: reset to 1 on refresh and moved forward from the server's pager after
     * a success.
     */
    var mPage = 1

    fun checkOpenState() {

        viewModelScope.launch {
            val resp = withContext(Dispatchers.IO) {
                var resp: BaseEntity<out YqbStatusEntity?>? = null
                try {
                    resp = ApiManager.getSaaSModule().getYqbStatus()
                } catch (e: Throwable) {
                    // Rethrown so that cancelling the coroutine ends it, instead of being turned
                    // into an error response.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    resp = ApiException.build(e)
                        .toResponse<YqbStatusEntity?>()
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001).setMessageData(ErrorResponse(resp, false, true))
                    )
                    // Returning here skips checkResponseError and the second event, so one failure
                    // posts only one ErrorEvent.
                    return@withContext resp
                }
                checkResponseError(resp)
                if (resp.isError()) {

                    // Server-side errors use the four-argument ErrorResponse, unlike the catch
                    // path above.
                    EventBus.getDefault()
                        .post(
                            ErrorEvent.make(10001).setMessageData(
                                ErrorResponse(
                                    resp, false, true, true
                                )
                            )
                        )
                }
                resp
            }
            // Failed or empty responses leave the previous Constant values untouched.
            if (resp.isSuccessWithData()) {
                Constant.YQB_STATE_OPEN = resp.data?.status ?: false
                Constant.YQB_FEE = resp.data?.fee ?: ""
                Constant.YQB_OPEN_PAGE_URL = resp.data?.record_url ?: ""
                ldCheck.postValue(resp.data!!)
            }
        }
    }

    /**
     * A call without isRefresh reuses the current mPage.
     */
    fun getList(isRefresh: Boolean =false,
                begin_time:Long =0,
                end_time:Long = 0,
                pay_way:String = "",
                out_kind:String = " -1",
                trade_type:String = "0") {
        if (isRefresh) {
            showLoadingView()
            // 每次刷新都从第一页开始请求
            mPage = 1
        }
        viewModelScope.launch {
            val resp = withContext(Dispatchers.IO) {
                var resp: BaseEntity<out YqbListEntity?>? = null
                try {
                    // mPage is read here on the IO thread when the request starts.
                    resp = ApiManager.getSaaSModule().getYqbRecord(mPage, begin_time = begin_time, end_time = end_time, pay_way = pay_way, out_kind = out_kind, trade_type = trade_type)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    resp = ApiException.build(e)
                        .toResponse<YqbListEntity?>()
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001).setMessageData(ErrorResponse(resp, false, true))
                    )
                    return@withContext resp
                }
                checkResponseError(resp)
                if (resp.isError()) {

                    EventBus.getDefault()
                        .post(
                            ErrorEvent.make(10001).setMessageData(
                                ErrorResponse(
                                    resp, false, true, true
                                )
                            )
                        )
                }
                resp
            }
            // Runs for success and failure alike, so the loading view shown on refresh is always
            // replaced.
            showContentView()
            if (resp.isSuccessWithData()) {
                resp.data?.let {
                    ldList.postValue(it)
                    // If requestPage is 3, the next non-refresh call asks for page 3. With no more
                    // pages, mPage stays put and a further load requests the same page again.
                    if (resp.data?.pager?.isHaveMorePage() == true) {
                        mPage = resp.data?.pager?.requestPage ?: 1
                    }
                }

            }
        }
    }
}

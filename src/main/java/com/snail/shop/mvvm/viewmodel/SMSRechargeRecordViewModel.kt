/*
 * Loads the SMS recharge log one page at a time on the IO dispatcher and posts each loaded page to
 * ldLog. A refresh resets the page counter to 1, and each successful response may advance it for
 * the next load-more call. Errors are logged and broadcast as an error event, and leave ldLog
 * unchanged.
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
import com.snail.shop.bean.SMSRechargeLogEntity
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class SMSRechargeRecordViewModel(application: Application): AppViewModel(application) {

    val ldLog = MutableLiveData<SMSRechargeLogEntity>()

    /**
     * Page number sent with the next request; it starts at 1 and changes only on a refresh or
     * after a successful response.
     */
    private var mPage = 1

    fun getList(isRefresh: Boolean) {
        viewModelScope.launch {
            if (isRefresh) {
                showLoadingView()
                mPage = 1
            }

            val entity = withContext(Dispatchers.IO) {
                try {
                    val resultResponse = ApiManager.getSettingModule().getSMSRechargeRecord(mPage)
                    resultResponse.checkResponseError()
                    if (resultResponse.isError()) {
                        EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(resultResponse, false, true, true)))
                    }
                    resultResponse
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val apiException = ApiException.build(e)
                    val entity = apiException.toResponse<SMSRechargeLogEntity>()
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(entity, false, true)))
                    entity
                }
            }
            // Only a successful response with non-null data reaches observers, and each page is
            // posted as it arrives rather than merged with earlier ones.
            entity.takeIf { it.isSuccessWithData()}?.let {
                it.data?.let { data ->
                    ldLog.postValue(data)

                    // If the pager reports another page, mPage takes its requestPage for the next
                    // call; otherwise mPage keeps its current value.
                    if (data.pager.isHaveMorePage()) {
                        mPage = data.pager.requestPage
                    }
                }
            }

            // Load-more calls never show the loading view, so only a refresh hides it here.
            if (isRefresh) {
                showContentView()
            }
        }
    }

}

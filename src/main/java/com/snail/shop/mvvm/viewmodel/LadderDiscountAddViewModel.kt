/*
 * Loads a marketing item's detail content and saves it, reporting results through LiveData. Both
 * methods share one path: show the loading view, call the marketing module on the IO dispatcher
 * inside viewModelScope, and turn a thrown error or an error response into an ErrorEvent on
 * EventBus. They then restore the content view and publish data only on success with data.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.snailshop.bean.MarketingBean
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

class LadderDiscountAddViewModel(application: Application) : AppViewModel(application) {

    /**
     * Set only when the detail response succeeds with data; failures leave the old value in place.
     */
    val ldDetailContent = MutableLiveData<String>()

    /**
     * Set only with the Int from a successful save; failures reach the UI only through the
     * EventBus event.
     */
    val ldSave=MutableLiveData<Int>()

    //open ,edit拿到详情数据
    fun buildDetailsContent(info: MarketingBean.ListBean) {
        showLoadingView()
        viewModelScope.launch {
            //在IO线程中请求接口
            val response = withContext(Dispatchers.IO) {
                val result = try {
                    ApiManager.marketingModule.buildMarketingActivityDetailsContent(info)

                } catch (e: Throwable) {
                    // Rethrowing cancellation lets viewModelScope stop the coroutine without
                    // reporting it as a request error.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val resp = ApiException.build(e).toResponse<String>()
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(
                        ErrorResponse(resp, false, true)))
                    // The built error response becomes the block's result, skipping the checks
                    // below so the event is not posted twice.
                    return@withContext resp
                }
                checkResponseError(result)
                if (result.isError()) {
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(
                        ErrorResponse(result, false, true, true)))
                }
                result
            }
            // Runs after success and failure alike, so the loading view is cleared whenever the
            // request ends.
            showContentView()
            if (response.isSuccessWithData()) {
                ldDetailContent.postValue(response.data!!)
            }
        }
    }

    //保存
    fun saveMarketing(info: MarketingBean.ListBean) {
        showLoadingView()
        viewModelScope.launch {
            //在IO线程中请求接口
            val response = withContext(Dispatchers.IO) {
                val result = try {
                    ApiManager.marketingModule.saveMarketing(info)

                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val resp = ApiException.build(e).toResponse<Int>()
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(
                        ErrorResponse(resp, false, true)))
                    return@withContext resp
                }
                // An error response still leaves this block as its result and is filtered out by
                // isSuccessWithData below.
                checkResponseError(result)
                if (result.isError()) {
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(
                        ErrorResponse(result, false, true, true)))
                }
                result
            }
            showContentView()
            if (response.isSuccessWithData()) {
                ldSave.postValue(response.data!!)
            }
        }
    }

}

/*
 * Fetches the workbench applications and saves the user's chosen common applications through the
 * SaaS API, and exposes the results in two LiveData fields for the UI to observe. Each request
 * runs on the IO dispatcher. A thrown error is logged, reported to Bugly, turned into an error
 * response and sent on EventBus as ErrorEvent 10001. A response flagged as an error is sent the
 * same way. Cancellation is rethrown instead.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.snail.common.utils.ArrayUtil
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.base.AppViewModel
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.ApplicationEntity
import com.snail.shop.bean.WorkbenchEntity
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class CustomizeWorkbenchViewModel(application: Application) : AppViewModel(application) {
    /**
     * Set only when the request succeeds with data, so a failed fetch keeps the last workbench.
     */
    val ldFeature = MutableLiveData<WorkbenchEntity>()
    /**
     * Posted after every save attempt: true on success, false on any error.
     */
    val ldCommon = MutableLiveData<Boolean>()


    fun getFeatures() {
        viewModelScope.launch {

            val result = withContext(Dispatchers.IO) {
                val response = try {
                    ApiManager.getSaaSModule().getConsoleApplication()
                } catch (e: Throwable) {
                    // Rethrown so that cancelling the coroutine is not logged or reported as a
                    // failure.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val errorResponse = ApiException.build(e).toResponse<WorkbenchEntity>()
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(errorResponse, false, true)))
                    return@withContext errorResponse
                }
                response.checkResponseError()
                if (response.isError) {
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(response, false, true, true)))
                }
                return@withContext response
            }
            // The data check lets the non-null assertion below hold.
            if (result.isSuccessWithData) {
                ldFeature.postValue(result.data!!)
            }
        }
    }

    /**添加常用*/
    fun setHomeFeatureCommon(apps: List<ApplicationEntity>) {
        // A null or empty list returns before the loading view is shown, so ldCommon is not
        // posted.
        if (ArrayUtil.isNullOrEmpty(apps)) return
        showLoadingView()
        viewModelScope.launch {
            val ids = apps.map { it.id!! }
            val result = withContext(Dispatchers.IO) {
                val response = try {
                    ApiManager.getSaaSModule().setConsoleApplication(ids)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val errorResponse = ApiException.build(e).toResponse<Any>()
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(errorResponse, false, true)))
                    return@withContext errorResponse
                }
                response.checkResponseError()
                if (response.isError) {
                    EventBus.getDefault()
                        .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(response, false, true, true)))
                }
                return@withContext response
            }
            // Runs on both success and failure, because errors come back as a response rather than
            // being thrown.
            showContentView()
            ldCommon.postValue(result.isSuccess)
        }
    }


}

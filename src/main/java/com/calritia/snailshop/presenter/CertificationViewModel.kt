/*
 * Loads certification info and shop types, and submits certification applications. Each request
 * runs on the IO dispatcher inside viewModelScope, and results reach observers through three
 * LiveData fields. All three methods share one error path. A thrown exception other than
 * CancellationException is logged, reported to CrashReport, turned into an error response by
 * ApiException.build and posted on EventBus as ErrorEvent 10001. A returned response goes through
 * checkResponseError and is also posted if isError. getCertificationInfo and realCertification
 * wrap the call in loading and content views, while getShopType leaves the views alone.
 */
package com.calritia.snailshop.presenter

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.snailshop.bean.CertificationBean
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.base.AppViewModel
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.ShopTypeEntity
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class CertificationViewModel(application: Application) : AppViewModel(application) {
    /**
     * Updated only when the response isSuccessWithData; on failure it keeps its previous value and
     * observers get no new emission.
     */
    val ldCertification: MutableLiveData<CertificationBean> = MutableLiveData<CertificationBean>()

    val ldType: MutableLiveData<List<ShopTypeEntity>> = MutableLiveData<List<ShopTypeEntity>>()

    /**
     * Posted after every submission, whether true or false, so observers also learn about
     * failures.
     */
    val ldCertificationApply: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    fun getCertificationInfo(isStoreAuth: Boolean) {
        showLoadingView()
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    ApiManager.getSettingModule().getCertificationInfo(isStoreAuth)
                } catch (e: Throwable) {
                    // Cancellation is rethrown so a cleared scope stops the coroutine instead of
                    // being logged and reported as a request error.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val errorResponse = ApiException.build(e).toResponse<CertificationBean>()
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(errorResponse, false, true))
                    )
                    // Making the built error response the withContext result means the code after
                    // withContext always receives a response object. The apply block below runs
                    // only on a response returned from the try branch, not on this one.
                    return@withContext errorResponse
                }.apply {
                    checkResponseError(this)
                    // This ErrorEvent differs from the exception branch only by the fourth true
                    // argument passed to ErrorResponse.
                    if (isError) {
                        EventBus.getDefault().post(
                            ErrorEvent.make(10001)
                                .setMessageData(ErrorResponse(this, false, true, true))
                        )
                    }
                }
            }
            // Called on success and failure alike, so the loading view shown before launch is
            // always replaced.
            showContentView()
            if (response.isSuccessWithData) {
                ldCertification.postValue(response.data!!)
            }
        }
    }

    /**
     * No loading view is shown, so this request runs without blocking the screen.
     */
    fun getShopType() {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    ApiManager.getUserApi().getShopType()
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val errorResponse = ApiException.build(e).toResponse<List<ShopTypeEntity>>()
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(errorResponse, false, true))
                    )
                    return@withContext errorResponse
                }.apply {
                    checkResponseError(this)
                    if (isError) {
                        EventBus.getDefault().post(
                            ErrorEvent.make(10001)
                                .setMessageData(ErrorResponse(this, false, true, true))
                        )
                    }
                }
            }
            if (response.isSuccessWithData) {
                ldType.postValue(response.data!!)
            }
        }
    }

    /**
     * Like getCertificationInfo, except that the outcome is always published as a Boolean rather
     * than only on success.
     */
    fun realCertification(info: CertificationBean, isStoreAuth: Boolean) {
        showLoadingView()
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    ApiManager.getSettingModule().certificationApply(info, isStoreAuth)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val errorResponse = ApiException.build(e).toResponse<Any>()
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(errorResponse, false, true))
                    )
                    return@withContext errorResponse
                }.apply {
                    checkResponseError(this)
                    if (isError) {
                        EventBus.getDefault().post(
                            ErrorEvent.make(10001)
                                .setMessageData(ErrorResponse(this, false, true, true))
                        )
                    }
                }
            }
            showContentView()
            // Uses isSuccess rather than isSuccessWithData, so the result does not depend on the
            // response carrying data.
            ldCertificationApply.postValue(response.isSuccess)
        }
    }
}

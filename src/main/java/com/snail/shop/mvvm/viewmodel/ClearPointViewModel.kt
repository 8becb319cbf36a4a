/*
 * Drives the two steps of zeroing the user's points. getCode requests a verification code for the
 * phone from UserHelper, and clearPoint submits that phone together with the code the user
 * entered. Both methods show a loading view, run the request on Dispatchers.IO, post failures on
 * EventBus as ErrorEvent 10001, restore the content view and then publish the result through
 * ldCode or ldClear. clearPoint takes its code as an argument, and nothing here checks that
 * getCode ran first.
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
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.snail.shop.common.util.UserHelper
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class ClearPointViewModel(application: Application) : AppViewModel(application) {
    /**
     * 发送验证码结果
     */
    val ldCode = MutableLiveData<Boolean>()

    /**
     * 清零结果
     */
    val ldClear = MutableLiveData<Boolean>()

    /**
     * 账号清零获取验证码
     */
    fun getCode() {
        // This is called on the caller's thread before launch, so the loading view appears before
        // the request is scheduled.
        showLoadingView()
        viewModelScope.launch {
            val entity = withContext(Dispatchers.IO) {
                val entity = try {
                    ApiManager.settingModule.getCode(UserHelper.getPhone(), 6, 0)
                } catch (e: Throwable) {
                    // Cancellation is rethrown so that clearing the ViewModel cancels the request
                    // rather than reporting it as a failed call.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val apiException = ApiException.build(e)
                    val errorEntity: BaseEntity<Any> = apiException.toResponse()
                    // isFinish = false, showToast = true, showDialog left at its default
                    EventBus.getDefault().post(
                            ErrorEvent.make(10001)
                                    .setMessageData(ErrorResponse(errorEntity, false, true))
                    )
                    // This early return skips checkResponseError and the error check below, so a
                    // thrown failure posts only this one event.
                    return@withContext errorEntity
                }
                entity.checkResponseError()
                // isError is read only after checkResponseError has been applied to the entity.
                if (entity.isError) {
                    // isFinish = false, showToast = true, showDialog = true
                    EventBus.getDefault().post(
                            ErrorEvent.make(10001)
                                    .setMessageData(ErrorResponse(entity, false, true, true))
                    )
                }
                entity
            }
            showContentView()
            // ldCode receives false on every failure path, thrown or server-reported, and true
            // only when isSuccessWithData holds, so observers see both outcomes.
            ldCode.postValue(entity.isSuccessWithData)
        }
    }

    /**
     * 积分清零
     */
    fun clearPoint(code: String) {
        showLoadingView()
        viewModelScope.launch {
            val entity = withContext(Dispatchers.IO) {
                val entity = try {
                    ApiManager.settingModule.clearPoint(UserHelper.getPhone(), code)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val apiException = ApiException.build(e)
                    val errorEntity: BaseEntity<Any> = apiException.toResponse()
                    // isFinish = false, showToast = true, showDialog left at its default
                    EventBus.getDefault().post(
                            ErrorEvent.make(10001)
                                    .setMessageData(ErrorResponse(errorEntity, false, true)))
                    return@withContext errorEntity
                }
                entity.checkResponseError()
                if (entity.isError) {
                    // isFinish = false, showToast = true, showDialog = true
                    EventBus.getDefault().post(
                            ErrorEvent.make(10001)
                                    .setMessageData(ErrorResponse(entity, false, true, true)))
                }
                entity
            }
            showContentView()
            // Unlike getCode, a failure posts nothing to ldClear, so observers only ever receive
            // true. The user hears about failures only through the ErrorEvent posted above.
            if (entity.isSuccessWithData) {
                showMessage("积分已清零")
                ldClear.postValue(true)
            }
        }
    }
}

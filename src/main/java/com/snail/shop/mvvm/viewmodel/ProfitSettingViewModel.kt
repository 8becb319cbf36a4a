/*
 * Saves whether profit display is enabled for the shop and, on success, tells the user and updates
 * the cached shop info from UserHelper. A loading view is shown before the coroutine starts and
 * the content view is restored once the IO call finishes, whatever the outcome. The call's result
 * is folded into a single response. Returned error responses and thrown exceptions each post an
 * ErrorEvent on the EventBus. Exceptions are also logged and sent to CrashReport, while coroutine
 * cancellation is rethrown. The message and the cache update run only when the response is not an
 * error.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.base.AppViewModel
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.shop.api.ApiManager
import com.snail.shop.common.util.UserHelper
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * 利润展示设置
 */
class ProfitSettingViewModel constructor(application: Application) : AppViewModel(application) {


    /**
     * 保存利润展示设置
     */
    fun saveProfitSetting(isOpen: Boolean) {
        // Runs on the caller's thread before launching, which is why showContentView comes before
        // the early error return below, so the loading view is cleared on both outcomes.
        showLoadingView()
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                return@withContext kotlin.runCatching {
                    // The flag is sent as 1 for true and 0 for false, the same values later
                    // written to show_profit.
                    if (isOpen) {
                        ApiManager.settingModule.saveProfitSetting(1)
                    } else {
                        ApiManager.settingModule.saveProfitSetting(0)
                    }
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
            showContentView()
            // The error was already posted as an ErrorEvent, so no message is shown here and the
            // cached show_profit keeps its previous value.
            if (response.isError()) {
                return@launch
            }
            if (isOpen) {
                showMessage("利润展示已开启")
                // If getShopsInfo returns null the flag update is skipped, though the confirmation
                // message above has still been shown.
                UserHelper.getShopsInfo()?.apply {
                    show_profit = 1
                }
            } else {
                showMessage("利润展示已关闭")
                UserHelper.getShopsInfo()?.apply {
                    show_profit = 0
                }
            }
        }
    }

}

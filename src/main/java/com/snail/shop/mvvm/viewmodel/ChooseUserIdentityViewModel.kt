/*
 * Fetches the activity setting with code "jump_url" from the SaaS module on Dispatchers.IO while a
 * loading view is shown, then keeps the matching entry's url in CustomApp.mJumpUrl and writes it
 * to CustomApp.sp under "mJumpUrl". Thrown failures and responses flagged as errors are both
 * posted on EventBus as ErrorEvent 10001 for a subscriber to display, and the content view is
 * restored afterwards.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.bean.ActivityBean
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.base.AppViewModel
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class ChooseUserIdentityViewModel(application: Application) : AppViewModel(application) {

    fun getSystemSetting() {
        viewModelScope.launch {
            showLoadingView()
            val entity = withContext(Dispatchers.IO) {
                val entity = try {
                    ApiManager.saaSModule.getActivitySetting("jump_url")
                } catch (e: Throwable) {
                    // Cancellation is rethrown so that cancelling the coroutine stops it, instead
                    // of being turned into an error response and a toast.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val apiException = ApiException.build(e)
                    val errorEntity: BaseEntity<List<ActivityBean>> = apiException.toResponse()
                    // isFinish = false, showToast = true, showDialog left at its default
                    EventBus.getDefault().post(
                            ErrorEvent.make(10001)
                                    .setMessageData(ErrorResponse(errorEntity, false, true)))

                    // Returning here skips checkResponseError and the second event, so a thrown
                    // failure produces exactly one ErrorEvent.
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
            // When data is null nothing changes. If several entries have code "jump_url", the last
            // one wins both in memory and in storage.
            entity.data?.forEach {
                if (it.code == "jump_url") {
                    CustomApp.mJumpUrl = it.url
                    CustomApp.sp.putObject("mJumpUrl", CustomApp.mJumpUrl)
                }
            }
            // This also runs after failures, because the error path returns an entity instead of
            // throwing.
            showContentView()
        }
    }
}

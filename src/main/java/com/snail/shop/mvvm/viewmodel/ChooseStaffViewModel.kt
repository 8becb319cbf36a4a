/*
 * Loads the staff list on the IO dispatcher inside viewModelScope, so the work stops when the
 * ViewModel is cleared. Failures are logged, reported to Bugly and posted as ErrorEvent 10001 on
 * EventBus. Successful data is filtered and published through ldStaffList.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.snailshop.bean.ShopsBean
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

class ChooseStaffViewModel(application: Application) : AppViewModel(application) {

    /**
     * Set only on success; on failure nothing is posted, so observers keep the previous list.
     */
    val ldStaffList = MutableLiveData<List<ShopsBean>>()

    fun getStaffList() {
        viewModelScope.launch {
            val entity = withContext(Dispatchers.IO) {
                val result = try {
                    ApiManager.userModule.getStaffList(false)
                } catch (ex: Throwable) {
                    // Cancellation is rethrown so a cleared ViewModel stops quietly instead of
                    // being reported as a failure.
                    if (ex is CancellationException) throw ex
                    Timber.e(ex)
                    CrashReport.postCatchedException(ex)
                    // The exception becomes an error response of the same type as a normal reply.
                    // It returns straight away, skipping the later isError post, so each failure
                    // posts one event.
                    val error = ApiException.build(ex).toResponse<MutableList<ShopsBean>>()
                    EventBus.getDefault().post(ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(error, false, true)))
                    return@withContext error
                }
                checkResponseError(result)
                if (result.isError) {
                    EventBus.getDefault().post(ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(result, false, true, true)))
                }
                return@withContext result
            }
            // 成功
            if (entity.isSuccessWithData()) {
                val staffList = ArrayList<ShopsBean>()
                entity.data?.forEach {
                    // 过滤掉 type 为 1 的人员
                    if (it.type != 1) {
                        staffList.add(it)
                    }
                }
                ldStaffList.postValue(staffList)
            }
        }
    }
}

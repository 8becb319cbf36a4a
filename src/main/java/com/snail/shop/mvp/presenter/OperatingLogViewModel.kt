/*
 * Loads operation logs and their filter options through RxJava subscriptions, and reverses a
 * single log through a coroutine. Results go out through LiveData fields that the UI observes. The
 * log load and the reversal switch between the loading and content views; the filter load does
 * not. In reverseOptLog, a failed request is logged, reported to Bugly and posted as an ErrorEvent
 * on EventBus, then turned into an error response, so the coroutine still reaches showContentView.
 */
package com.snail.shop.mvp.presenter

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.base.AppViewModel
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.OptLogFilterListBean
import com.snail.shop.bean.OptLogRespBean
import com.snail.shop.mvp.model.OperatingLogModel
import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.dataBean.BaseEntity
import com.tencent.bugly.crashreport.CrashReport

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * 操作日志
 */
class OperatingLogViewModel(app: Application) : AppViewModel(app) {

    private val mModel = OperatingLogModel()
    val ldLogs = MutableLiveData<OptLogRespBean>()
    val ldFilters = MutableLiveData<OptLogFilterListBean>()
    val ldReverse = MutableLiveData<Boolean>()

    fun getOptLogs(context: Context, type: Int, kind: Int, beginTime: Long = 0, endTime: Long = 0, page: Int) {
        showLoadingView()
        mModel.getOptLogs(type, kind, "", beginTime, endTime, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs on success, error or disposal, so the loading view shown
                    // above is hidden in every case.
                    showContentView()
                }
                .subscribe(object : BaseSubscriber<BaseEntity<OptLogRespBean>>(context) {
                    override fun onNextWithCatchError(t: BaseEntity<OptLogRespBean>) {
                        super.onNextWithCatchError(t)
                        val data = t.data
                        // Logs are posted only when data, list and pager are all non-null;
                        // otherwise observers get nothing and ldLogs keeps its previous value.
                        if (data != null && data.list != null && data.pager != null) {
                            ldLogs.postValue(data)
                        }
                    }
                })
    }

    fun getOptLogsFilters(context: Context) {
        mModel.getOptFilters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscriber<BaseEntity<OptLogFilterListBean>>(context) {
                    override fun onNextWithCatchError(t: BaseEntity<OptLogFilterListBean>) {
                        super.onNextWithCatchError(t)
                        val data = t.data
                        // A response without data leaves ldFilters unchanged.
                        if (data != null) {
                            ldFilters.postValue(data)
                        }
                    }
                })
    }

    fun reverseOptLog(logId: Int) {
        showLoadingView()
        // viewModelScope cancels this coroutine when the ViewModel is cleared, and then the rest
        // of the block does not run.
        viewModelScope.launch {
            val data = withContext(Dispatchers.IO) {
                // Only the request itself is guarded; errors from the response check propagate
                val response = try {
                    ApiManager.settingModule.reverseOptLog(logId)
                } catch (throwable: Throwable) {
                    // Cancellation is rethrown so the coroutine still stops, instead of the
                    // cancellation being turned into an error response.
                    if (throwable is CancellationException) throw throwable
                    Timber.e(throwable)
                    CrashReport.postCatchedException(throwable)
                    // The caught throwable is turned into a response object so that the code below
                    // handles failure and success the same way.
                    val apiException = ApiException.build(throwable)
                    val errorResponse = apiException.toResponse<Any>()
                    EventBus.getDefault().post(ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(errorResponse, false, true)))
                    // The converted response becomes the result of withContext, so the isSuccess
                    // check below sees a failed response.
                    return@withContext errorResponse
                }
                checkResponseError(response)
                // An error response that passes checkResponseError still posts an error event,
                // with one more flag than the catch path.
                if (response.isError()) {
                    EventBus.getDefault().post(ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(response, false, true, true)))
                }
                response
            }
            // Only a successful reversal posts to ldReverse, and it only ever posts true.
            if (data.isSuccess()) {
                showMessage("恢复成功")
                ldReverse.postValue(true)
            }
            showContentView()
        }
    }

}

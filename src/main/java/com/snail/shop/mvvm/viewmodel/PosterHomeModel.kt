/*
 * Loads the home poster and the daily poster from the marketing API on the IO dispatcher and hands
 * successful results to observers through two LiveData fields. Both loaders follow the same path:
 * show the loading view, run the request, turn any thrown error into an error response, post
 * failures on EventBus as error event 10001, then restore the content view. The two calls share no
 * state besides the loading and content views.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.snailshop.bean.HomePosterBean
import com.calritia.snailshop.bean.PosterBean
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

class PosterHomeModel(application: Application) : AppViewModel(application) {

    /**
     * Updated only when the home response succeeds and carries data.
     */
    val ldPoster = MutableLiveData<HomePosterBean>()
    /**
     * Updated on any successful daily response, so the posted value can be null.
     */
    val ldPosterDayily = MutableLiveData<PosterBean.ListBean>()
    /**
     * 首页 海报数据
     */
    fun getHomePoster() {
        viewModelScope.launch {
            // The home loader always shows the loading view, unlike getDayPoster.
            showLoadingView()
            val response = withContext(Dispatchers.IO) {
                val response = try {
                    ApiManager.getMarketingModule().getHomePoster()
                } catch (throwable: Throwable) {
                    // Rethrowing cancellation lets the coroutine stop normally instead of being
                    // logged and reported as a failed request.
                    if (throwable is CancellationException) throw throwable
                    Timber.e(throwable)
                    CrashReport.postCatchedException(throwable)
                    // 请求异常时转换成统一的错误响应
                    val e = ApiException.build(throwable)
                    // The throwable becomes a typed response, so code after withContext treats a
                    // network failure like any other unsuccessful response.
                    val response = e.toResponse<HomePosterBean>()
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(
                                ErrorResponse(
                                    response,
                                    false,
                                    true
                                )
                            )
                    )
                    // Returning early skips checkResponseError and the second EventBus post, so an
                    // exception produces only one error event.
                    return@withContext response
                }
                response.checkResponseError()
                // Errors reported by the server are posted with a fourth flag set to true, which
                // the exception path leaves out.
                if (response.isError) {
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001).setMessageData(
                            ErrorResponse(response, false, true, true)
                        )
                    )
                }
                response
            }

            // Runs after both success and failure, so the loading view never stays on screen.
            showContentView()

            if (response.isSuccessWithData) {
                // The non-null assertion depends on isSuccessWithData implying that data is
                // present.
                ldPoster.postValue(response.data!!)
            }

        }
    }

    /*
    * 每日海报
    * switch 为 true 时显示加载视图
     */
    fun getDayPoster(switch: Boolean = false) {

        // The switch flag decides whether the loading view appears and is also passed on to
        // getPosterDaily.
        if (switch) {
            showLoadingView()
        }
        viewModelScope.launch {

            val response = withContext(Dispatchers.IO) {
                val response = try {
                    ApiManager.
                    getMarketingModule().
                        getPosterDaily(switch)
                } catch (throwable: Throwable) {
                    if (throwable is CancellationException) throw throwable
                    Timber.e(throwable)
                    CrashReport.postCatchedException(throwable)
                    // 请求异常时转换成统一的错误响应
                    val e = ApiException.build(throwable)
                    val response = e.toResponse<PosterBean.ListBean>()
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(
                                ErrorResponse(
                                    response,
                                    false,
                                    true
                                )
                            )
                    )
                    return@withContext response
                }
                response.checkResponseError()
                if (response.isError) {
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001).setMessageData(
                            ErrorResponse(response, false, true, true)
                        )
                    )
                }
                response
            }

            // Called even when switch was false and no loading view was shown.
            showContentView()

            // Checks isSuccess rather than isSuccessWithData, so a success without data still
            // posts null.
            if (response.isSuccess) {
                ldPosterDayily.postValue(response.data)
            }

        }
    }
}

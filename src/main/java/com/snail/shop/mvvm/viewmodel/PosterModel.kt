/*
 * Loads poster levels, poster categories and a paged poster list from the marketing API, and
 * publishes each result through its own LiveData. Every request runs on the IO dispatcher inside
 * apiRequest. apiRequest turns thrown exceptions and error responses into an ErrorEvent posted on
 * EventBus, so each loader only checks isSuccessWithData. Callers set the filter fields before
 * calling, because the request lambdas read them when they run, and mPage carries the next page
 * between list loads.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.snailshop.bean.PosterBean
import com.calritia.snailshop.bean.PosterCategoryBean
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.base.AppViewModel
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.PosterLevelEntity
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class PosterModel(application: Application) : AppViewModel(application) {

    var mCategoryId: Int = 0
    var mKeywords: String? = null
    var mLevelKind: Int = 0
    val ldPosterLevel = MutableLiveData<List<PosterLevelEntity>>()
    /**
     * 海报类目
     */
    val ldPosterCategory = MutableLiveData<List<PosterCategoryBean>>()
    val ldPosterList = MutableLiveData<PosterBean>()
    /**
     * Next list page to request: reset to 1 on refresh and advanced after each successful list
     * load.
     */
    var mPage = 1
    var mLevelIds: MutableList<Int> = ArrayList()

    /**
     * 执行接口请求；异常或错误响应时通过 EventBus 发出错误事件
     */
    private inline fun <T> apiRequest(
        isFinish: Boolean = false,
        showToast: Boolean = true,
        showDialog: Boolean = true,
        block: () -> BaseEntity<T>
    ): BaseEntity<T> {
        // Any exception from the request but a cancellation becomes an error entity, so callers
        // get an entity back and never see the exception.
        val entity = try {
            block()
        } catch (e: Throwable) {
            // Rethrown so coroutine cancellation keeps propagating instead of being reported as an
            // API error.
            if (e is CancellationException) throw e
            Timber.e(e)
            CrashReport.postCatchedException(e)
            val errorEntity: BaseEntity<T> = ApiException.build(e).toResponse()
            EventBus.getDefault()
                .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(errorEntity, isFinish, showToast)))
            // The early return skips checkResponseError and the second post below, so a thrown
            // failure posts exactly one event.
            return errorEntity
        }
        checkResponseError(entity)
        if (entity.isError) {
            EventBus.getDefault()
                .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(entity, isFinish, showToast, showDialog)))
        }
        return entity
    }

    /**
     * 获取海报等级
     */
    fun getPosterLevel() {
        viewModelScope.launch {
            val bean = withContext(Dispatchers.IO) {

                apiRequest {
                    // Reads mLevelKind on the IO thread when the request runs, not when
                    // getPosterLevel is called.
                    ApiManager.marketingModule.getPosterLevel(mLevelKind)
                }
            }

            if (bean.isSuccessWithData) {
                ldPosterLevel.postValue(bean.data!!)
            }

        }
    }

    /**
     * 获取海报分类
     */
    fun getPosterCategory() {
        viewModelScope.launch {
            showLoadingView()

            val bean = withContext(Dispatchers.IO) {
                apiRequest {
                    ApiManager.marketingModule.getPosterCategory()
                }
            }
            // Runs whether or not the request succeeded, so the loading view is cleared on failure
            // too.
            showContentView()
            if (bean.isSuccessWithData) {
                ldPosterCategory.postValue(bean.data!!)

            }

        }
    }

    /**
     * 获取商品海报
     *
     * @param isRefresh 为 true 时从第一页重新加载
     */
    fun getPosterList(isRefresh: Boolean = true) {
        if (isRefresh) {
            // Reset before launching, so the coroutine reads page 1 when it builds the request.
            mPage = 1
        }
        viewModelScope.launch {
            val bean = withContext(Dispatchers.IO) {
                apiRequest {
                    // The page size is fixed at 16 per request.
                    ApiManager.marketingModule.getPosterList(mCategoryId, mLevelIds, mKeywords, mPage, 16);
                }
            }
            showContentView()
            if (bean.isSuccessWithData) {
                bean.data?.let {

                    ldPosterList.postValue(it)
                    // With currentPage 2 and pageCount 5, mPage becomes 3, and with 5 of 5 it
                    // becomes 6. If currentPage exceeds pageCount, mPage is left unchanged.
                    if (it.pager.currentPage <= it.pager.pageCount) {
                        mPage = it.pager.currentPage + 1;
                    }
                }
            }
        }
    }
}

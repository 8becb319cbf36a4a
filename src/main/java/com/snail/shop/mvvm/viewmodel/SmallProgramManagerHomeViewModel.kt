/*
 * Backs a mall-management home screen: it fills a fixed five-entry feature list, loads the mall's
 * home info and a mini-program version list, and saves the mall's open state. Each network method
 * launches in viewModelScope and runs its request on Dispatchers.IO. Failures are reported by
 * posting ErrorEvent code 10001 to the EventBus, not through LiveData. Results reach observers
 * only through ldInfo and ldList, and only when the response is a success with data. A successful
 * saveMallStatus calls getInfo, so ldInfo is refreshed after the status change.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calritia.snailshop.R
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.base.AppViewModel
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.MallHomeEntity
import com.snail.shop.bean.MiniProgramVerEntity
import com.snail.shop.bean.MiniProgramVerListEntity
import com.snail.shop.bean.SingleItemEntity
import com.tencent.bugly.crashreport.CrashReport

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class SmallProgramManagerHomeViewModel(application: Application) : AppViewModel(application) {

    /**
     * Written with postValue from getInfo only on success, so after an error observers keep
     * whatever value they last saw.
     */
    val ldInfo = MutableLiveData<MallHomeEntity>()
    val ldList = MutableLiveData<List<MiniProgramVerEntity>>()

    private var mPage = 1

    /**
     * Clears the caller's list first, so repeated calls leave exactly these five entries in this
     * order rather than appending duplicates.
     */
    fun initFeature(list: MutableList<SingleItemEntity>) {
        list.clear()

        list.add(SingleItemEntity(icon = R.drawable.ic_sp_feature_1, title = "商城预览"))
        list.add(SingleItemEntity(icon = R.drawable.ic_sp_feature_2, title = "商品管理"))
        list.add(SingleItemEntity(icon = R.drawable.ic_sp_feature_3, title = "小程序设置"))
        list.add(SingleItemEntity(icon = R.drawable.ic_sp_feature_4, title = "开通支付"))
        list.add(SingleItemEntity(icon = R.drawable.ic_sp_feature_5, title = "会员申请"))
    }

    fun getInfo() {

        viewModelScope.launch {
            val data = withContext(Dispatchers.IO) {
                // Any throwable from the call but a cancellation becomes an error response here, so
                // the coroutine fails only when cancelled and showContentView otherwise runs.
                val resp = try {
                    ApiManager.saaSModule.getMallHomeInfo()
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    // The exception becomes a response of the same type the request returns, so
                    // the block yields one type on both paths.
                    val errorResp = ApiException.build(e).toResponse<MallHomeEntity>()
                    // getInfo passes true as the second ErrorResponse flag, while getList and
                    // saveMallStatus pass false there.
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(errorResp, true, true)))
                    return@withContext errorResp
                }
                // Errors found in a returned response are posted with an extra fourth flag set to
                // true, which the exception path does not pass.
                checkResponseError(resp)
                if (resp.isError()) {
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(resp, true, true, true)))
                }
                resp
            }
            // Runs after both success and failure, so the content view is shown whatever the
            // outcome.
            showContentView()
            if (data.isSuccessWithData()) {
                // The non-null assertion leans on isSuccessWithData having just confirmed that
                // data is present.
                ldInfo.postValue(data.data!!)
            }
        }
    }

    /**
     * isRefresh defaults to true, so a plain getList() call resets mPage to 1.
     */
    fun getList(isRefresh: Boolean = true) {
        if (isRefresh) {
            mPage = 1
        }

        viewModelScope.launch {
            val data = withContext(Dispatchers.IO) {
                val resp = try {
                    ApiManager.saaSModule.getMiniProgramVersion()
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val errorResp = ApiException.build(e).toResponse<MiniProgramVerListEntity>()
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(errorResp, false, true)))
                    return@withContext errorResp
                }
                checkResponseError(resp)
                if (resp.isError()) {
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(resp, false, true, true)))
                }
                resp
            }
            showContentView()
            if (data.isSuccessWithData()) {
                // Only the inner list is posted; the other fields of the list wrapper are dropped.
                ldList.postValue(data.data!!.list)
            }
        }
    }

    fun saveMallStatus(isOpen: Boolean) {

        viewModelScope.launch {
            // Only this method shows the loading view before its request; getInfo and getList only
            // switch back to content.
            showLoadingView()
            val data = withContext(Dispatchers.IO) {
                val resp = try {
                    // the server expects the open flag as 1 / 0
                    ApiManager.saaSModule.saveMallStatus(if (isOpen) 1 else 0)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val errorResp = ApiException.build(e).toResponse<Any>()
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(errorResp, false, true)))
                    return@withContext errorResp
                }
                checkResponseError(resp)
                if (resp.isError()) {
                    EventBus.getDefault().post(ErrorEvent.make(10001).setMessageData(ErrorResponse(resp, false, true, true)))
                }
                resp
            }
            showContentView()
            if (data.isSuccessWithData()) {
                // Reloads home info in a separate coroutine so ldInfo reflects the saved status;
                // that reload calls showContentView again when it finishes.
                getInfo()
            }
        }
    }
}

/*
 * Runs the add-shop screen. getShopType loads shop types into ldType. createShop creates a shop,
 * then fetches the default shop, saves it through UserHelper and posts true to ldCreate. Each
 * network call runs on Dispatchers.IO inside runCatching, so a thrown error is turned into a
 * response object by ApiException. Both error responses and thrown failures post ErrorEvent 10001
 * on EventBus. The screen observes the two LiveData fields, and createShop brackets its work with
 * showLoadingView and showContentView.
 */
package com.calritia.snailshop.presenter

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
import com.snail.shop.bean.ShopTypeEntity
import com.snail.shop.common.util.UserHelper
import com.tencent.bugly.crashreport.CrashReport

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class AddShopViewModel(application: Application) : AppViewModel(application) {

    /**
     * Posted only when the response succeeds with data, so a failed load leaves the earlier value
     * in place.
     */
    val ldType = MutableLiveData<List<ShopTypeEntity>>()
    /**
     * Only ever set to true here, after the default shop has been saved; nothing in this class
     * posts false.
     */
    val ldCreate = MutableLiveData<Boolean>()

    /**
     * Returns nothing: the result arrives through ldType, and errors go out as EventBus events.
     */
    fun getShopType() {
        viewModelScope.launch {
            val resp = withContext(Dispatchers.IO) {
                // runCatching sends thrown exceptions to onFailure, which rethrows
                // CancellationException so cancelling viewModelScope still stops the coroutine.
                // Other errors are logged, reported to CrashReport and turned into a response, so
                // withContext yields a response either way.
                kotlin.runCatching {
                    ApiManager.userApi.getShopType()
                }.fold(
                    onSuccess = {
                        //检测响应结果
                        it.checkResponseError()
                        if (it.isError()) {
                            EventBus.getDefault().post(
                                ErrorEvent.make(10001)
                                    .setMessageData(ErrorResponse(it, false, true, true))
                            )
                        }
                        it
                    },
                    onFailure = {
                        if (it is CancellationException) throw it
                        Timber.e(it)
                        CrashReport.postCatchedException(it)
                        ApiException.build(it).toResponse<List<ShopTypeEntity>>().apply {
                            EventBus.getDefault().post(
                                ErrorEvent.make(10001)
                                    .setMessageData(ErrorResponse(this, false, true))
                            )
                        }
                    }
                )
            }
            if (resp.isSuccessWithData()) {
                // The non-null assertion relies on isSuccessWithData having already confirmed that
                // data is present.
                ldType.postValue(resp.data!!)
            }
        }
    }

    fun createShop(shopName: String, opening_time: Long, type: ShopTypeEntity) {
        // Called before the coroutine starts; the paths below end with showContentView, either at
        // the early return or at the end.
        showLoadingView()
        viewModelScope.launch {
            val resp = withContext(Dispatchers.IO) {
                kotlin.runCatching {
                    ApiManager.userModule.createShop(shopName, opening_time, type)
                }.fold(
                    onSuccess = {
                        //检测响应结果
                        it.checkResponseError()
                        if (it.isError()) {
                            EventBus.getDefault().post(
                                ErrorEvent.make(10001)
                                    .setMessageData(ErrorResponse(it, false, true, true))
                            )
                        }
                        it
                    },
                    onFailure = {
                        if (it is CancellationException) throw it
                        Timber.e(it)
                        CrashReport.postCatchedException(it)
                        ApiException.build(it).toResponse<Any>().apply {
                            EventBus.getDefault().post(
                                ErrorEvent.make(10001)
                                    .setMessageData(ErrorResponse(this, false, true))
                            )
                        }
                    }
                )
            }
            // If creation failed, this clears the loading view and skips fetching the default
            // shop.
            if (resp.isError()) {
                showContentView()
                return@launch
            }
            // Runs only after the create call did not report an error, so UserHelper stores the
            // shop the server now reports as default.
            val resp1 = withContext(Dispatchers.IO) {
                kotlin.runCatching {
                    ApiManager.userApi.getDefaultShop()
                }.fold(
                    onSuccess = {
                        //检测响应结果
                        it.checkResponseError()
                        if (it.isError()) {
                            EventBus.getDefault().post(
                                ErrorEvent.make(10001)
                                    .setMessageData(ErrorResponse(it, false, true, true))
                            )
                        }
                        it
                    },
                    onFailure = {
                        if (it is CancellationException) throw it
                        Timber.e(it)
                        CrashReport.postCatchedException(it)
                        ApiException.build(it).toResponse<ShopsBean>().apply {
                            EventBus.getDefault().post(
                                ErrorEvent.make(10001)
                                    .setMessageData(ErrorResponse(this, false, true))
                            )
                        }
                    }
                )
            }
            //保存默认店铺信息
            if (resp1.isSuccessWithData()) {
                UserHelper.saveCurrentShopInfo(resp1.data!!)
                // Success is signalled only when both calls succeed. If only the default-shop
                // fetch fails, the shop may already be created while ldCreate stays unset.
                ldCreate.postValue(true)
            }
            // Reached whether or not the default-shop fetch succeeded, so loading is also cleared
            // when only that call fails.
            showContentView()
        }

    }

}

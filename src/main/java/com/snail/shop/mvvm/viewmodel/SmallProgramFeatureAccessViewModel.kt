/*
 * Backs a screen of mini-program feature switches: it builds the local switch list, loads the
 * current settings from the server and changes one switch at a time. syncList fills a list owned
 * by the caller with fixed entries for one of two groups. getWxFunctionSetting and
 * setWxFunctionSetting each run a request on the IO dispatcher between showLoadingView and
 * showContentView. Both post an ErrorEvent on EventBus when the request throws or the response is
 * an error, and both publish results through the two LiveData fields with postValue.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.snailshop.dataBean.WeChatFunction
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.base.AppViewModel
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.SaaSNet
import com.snail.shop.bean.SingleItemEntity
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class SmallProgramFeatureAccessViewModel(application: Application) : AppViewModel(application) {
    /**
     * Set only when the fetch succeeds with data, so observers get no update when it fails.
     */
    val ldGetSetting = MutableLiveData<List<WeChatFunction>>()
    /**
     * After a toggle this carries the state the switch should show: the requested state on
     * success, the opposite state on any failure.
     */
    val ldSetting: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The list is cleared first, so repeated calls never duplicate entries. Type 0 gives five
     * entries, type 1 gives one, and any other type leaves the list empty. Each key is sent as the
     * function name by setWxFunctionSetting.
     */
    fun syncList(list: MutableList<SingleItemEntity>, type: Int) {
        list.clear()
        if (type == 0) {
            list.addAll(
                mutableListOf(
                    SingleItemEntity(0, title = "会员卡", isChoose = false, key = "VipCard"),
                    SingleItemEntity(0, title = "次卡", isChoose = false, key = "OnceCard"),
                    SingleItemEntity(0, title = "护理报告", isChoose = false, key = "HealthReport"),
                    SingleItemEntity(0, title = "在线充值", isChoose = false, key = "MemberCardRecharge"),
                    SingleItemEntity(0, title = "宠物档案", isChoose = false, key = "PetReport")
                )
            )
        } else if (type == 1) {
            list.addAll(
                mutableListOf(
                    SingleItemEntity(0, title = "查看会员价", isChoose = false, key = "AlwaysShowVipPrice")
                )
            )
        }
    }

    fun getWxFunctionSetting() {
        viewModelScope.launch {
            showLoadingView()
            val response = withContext(Dispatchers.IO) {
                // Only the request itself is guarded; response checks run outside the catch
                val response = try {
                    SaaSNet.getWxFunctionSetting()
                } catch (e: Throwable) {
                    // Rethrowing keeps viewModelScope cancellation working instead of reporting it
                    // as a network failure.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    // Turning the exception into a response lets the code after withContext treat
                    // thrown and server-side failures alike.
                    val errorResponse = ApiException.build(e).toResponse<List<WeChatFunction>>()
                    EventBus.getDefault().post(
                        ErrorEvent
                            .make(10001)
                            .setMessageData(
                                ErrorResponse(errorResponse, false).apply {
                                    enableReClick = false
                                    enableClick = true
                                }
                            )
                    )
                    // Returns straight from withContext, skipping the response checks below.
                    return@withContext errorResponse
                }
                response.checkResponseError()
                // Server-reported errors use the same event code 10001 as thrown ones; only the
                // second ErrorResponse argument differs.
                if (response.isError) {
                    EventBus.getDefault().post(
                        ErrorEvent
                            .make(10001)
                            .setMessageData(
                                ErrorResponse(response, true).apply {
                                    enableReClick = false
                                    enableClick = true
                                }
                            )
                    )
                }
                response
            }
            // Runs on every path that reaches it, so the loading view is dismissed after errors
            // too.
            showContentView()
            if(response.isSuccessWithData){
                // The non-null assertion depends on isSuccessWithData having confirmed that data
                // is present.
                ldGetSetting.postValue(response.data!!)
            }
        }
    }

    /**
     * For example, turning on the "VipCard" item sends function "VipCard", key "is_open" and
     * is_open 1; turning it off sends is_open 0.
     */
    fun setWxFunctionSetting(item: SingleItemEntity, isOpen: Boolean){
        viewModelScope.launch {
            showLoadingView()
            val weChatFunction =
                WeChatFunction().apply {
                    function = item.key
                    key = "is_open"
                    is_open = if(isOpen) 1 else 0
                }

            val response = withContext(Dispatchers.IO) {
                // Only the request itself is guarded; response checks run outside the catch
                val response = try {
                    SaaSNet.setWxFunctionSetting(weChatFunction)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val errorResponse = ApiException.build(e).toResponse<Any>()
                    EventBus.getDefault().post(
                        ErrorEvent
                            .make(10001)
                            .setMessageData(
                                ErrorResponse(errorResponse, false).apply {
                                    enableReClick = false
                                    enableClick = true
                                }
                            )
                    )
                    return@withContext errorResponse
                }
                response.checkResponseError()
                if (response.isError) {
                    EventBus.getDefault().post(
                        ErrorEvent
                            .make(10001)
                            .setMessageData(
                                ErrorResponse(response, true).apply {
                                    enableReClick = false
                                    enableClick = true
                                }
                            )
                    )
                }
                response
            }
            showContentView()
            // A success response without data also counts as a failure here, so the switch is
            // reverted.
            if(response.isSuccessWithData){
                ldSetting.postValue(isOpen)
            }else{
                // Posting the inverse lets an observer that flipped its switch optimistically
                // restore the previous state.
                ldSetting.postValue(!isOpen)
            }
        }

    }

}

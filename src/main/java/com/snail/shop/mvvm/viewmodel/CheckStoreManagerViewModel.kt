/*
 * Drives the shop-manager change screen: loading how many transfers remain, sending a verification
 * code, then submitting the change. Each action shows the loading view, runs apiRequest on the IO
 * dispatcher inside viewModelScope, restores the content view and posts the result to LiveData the
 * UI observes. The change must finish before user info and default shop are fetched, and ldModify
 * is posted only after all three requests succeed.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.snail.link.api.apiRequest
import com.snail.link.base.AppViewModel
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.TransferTimesEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 更换店长
 */
class CheckStoreManagerViewModel(application: Application) : AppViewModel(application) { 
    /**
     * 用于记录验证码
     */
    val ldCode = MutableLiveData<Any>()

    /**
     * 用于记录更换店长状态
     */
    val ldModify = MutableLiveData<Boolean>()

    /**
     * Transfer-times result; written only on success, so a failed call leaves the earlier value in
     * place.
     */
    val ldTransfer = MutableLiveData<TransferTimesEntity>()

    fun getTransferTimes() {
        showLoadingView()
        viewModelScope.launch {
            val httpResponseEntity = withContext(Dispatchers.IO) {
                apiRequest(false, true, true) { ApiManager.settingModule.getTransferTimes() }
            }
            showContentView()
            if (httpResponseEntity.isSuccess) {
                ldTransfer.postValue(httpResponseEntity.data)
            }
        }
    }

    /**
     * @param phone 手机号
     * @param sendMethod 发送方式
     * @param type 验证码类型
     */
    fun sendModifyShopkeeperCode(phone: String, sendMethod: Int = 0, type: Int = 5) {
        showLoadingView()
        viewModelScope.launch {
            val httpResponseEntity = withContext(Dispatchers.IO) {
                apiRequest(false, true, true) {
                    ApiManager.settingModule.getCode(phone, type, sendMethod)
                }
            }
            showContentView()
            // Posts only when isSuccessWithData holds; the !! below throws if data is still null.
            if (httpResponseEntity.isSuccessWithData) {
                showMessage("验证码发送成功")
                ldCode.postValue(httpResponseEntity.data!!)
            }

        }
    }

    /**
     * 更换店长流程
     */
    fun modifyShopkeeper(phone: String, userId: Int, code: String, sourceCode: String) {
        showLoadingView()
        viewModelScope.launch {
            val modifyShopkeeperResponse = withContext(Dispatchers.IO) {
                apiRequest(false, true, true) {
                    ApiManager.userModule.modifyShopkeeper(phone, userId, code, sourceCode)
                }
            }
            // An error stops the flow with loading cleared and ldModify untouched, so observers
            // get no signal.
            if (modifyShopkeeperResponse.isError) {
                showContentView()
                return@launch
            }
            // Both follow-up requests start together; if the user request fails, the shop request
            // still runs to completion as a child of this launch, but its result is ignored.
            val userApi = async {
                withContext(Dispatchers.IO) { apiRequest(false, true, true) { ApiManager.userApi.getUserInfo() } }
            }
            val shopApi = async {
                withContext(Dispatchers.IO) { apiRequest(false, true, true) { ApiManager.userApi.getDefaultShop() } }
            }

            val userResponse = userApi.await()
            if (!userResponse.isSuccess) {
                showContentView()
                return@launch
            }
            val shopResponse = shopApi.await()
            if (!shopResponse.isSuccess) {
                showContentView()
                return@launch
            }
            showContentView()
            // Reached only when the change was not an error and both follow-up fetches succeeded.
            ldModify.postValue(modifyShopkeeperResponse.isSuccess)
        }
    }
}

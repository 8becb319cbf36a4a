/*
 * Requests a mini-program code string for a ladder-discount activity and publishes it through
 * ldCode. getSmallProgramCode builds the request on the calling thread, then calls the marketing
 * API in viewModelScope. It restores the content view before checking the result.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.snailshop.bean.SpcRequsetBean
import com.calritia.snailshop.utils.DensityUtil
import com.snail.common.base.BaseApplication
import com.snail.link.api.apiRequest
import com.snail.link.base.AppViewModel
import com.snail.shop.api.ApiManager
import kotlinx.coroutines.launch

class ShareLadderDiscountViewModel(application: Application) : AppViewModel(application) {

    val ldCode = MutableLiveData<String>()

    fun getSmallProgramCode(activity_id: Int) {
        showLoadingView()
        val request = SpcRequsetBean()
        request.apply {
            width = DensityUtil.dip2px(BaseApplication.getApplication(), 70F)
            type = 25
            need_id = activity_id
        }
        viewModelScope.launch {
            val entity = apiRequest {
                ApiManager.getMarketingModule()
                    .getSmallProgramCode(request)
            }
            showContentView()
            // On failure ldCode is left unchanged, so observers get no new value and only the
            // loading view is cleared.
            if (entity.isSuccessWithData()) {
                val data = entity.data
                ldCode.postValue(data!!)
            }
        }
    }
}

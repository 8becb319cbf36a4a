/*
 * Lists the user's stores and switches the default store, running each network call on the IO
 * dispatcher inside viewModelScope and publishing results through LiveData. Every API call goes
 * through request, which turns thrown errors into error responses and posts an ErrorEvent on the
 * EventBus, so callers branch on response status instead of catching. A switch runs in a fixed
 * order: set the default store, reload it into UserHelper and refresh the push tag, load plus info
 * into CustomApp flags, then post a refresh event and ldSwitch.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.bean.ShopsBean
import com.calritia.snailshop.bean.UserShopEntity
import com.calritia.snailshop.dataBean.PlusBean
import com.calritia.snailshop.event.EventTags
import com.calritia.snailshop.utils.SunMiUtils
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.base.AppViewModel
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.snail.shop.common.util.UserHelper
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class ShopMangerModel(application: Application) : AppViewModel(application) {
    /**
     * Updated only after a successful getData with a non-null stores list; a failure leaves the
     * previous value in place.
     */
    val ldList = MutableLiveData<List<UserShopEntity.Store>>()
    /**
     * Only ever receives true, and only after a switch whose set-default step did not fail.
     */
    val ldSwitch = MutableLiveData<Boolean>()

    fun getData() {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                getUserShop()
            }
            // The content view is restored whatever the outcome, because failures are already
            // reported through the event that request posts.
            showContentView()
            if (response.isSuccessWithData()) {
                response.data?.stores?.let { ldList.postValue(it) }
            }
        }
    }

    fun switchShop(shopId: Int) {
        viewModelScope.launch {
            showLoadingView()
            val setResponse = withContext(Dispatchers.IO) {
                setDefaultShop(shopId)
            }
            // A failed set-default step ends the switch here, so no shop info is saved, no refresh
            // events fire and ldSwitch is not posted.
            if (setResponse.isError()) {
                showContentView()
            } else {
                val shopResponse = withContext(Dispatchers.IO) {
                    getDefaultShop()
                }
                // A failed default-shop fetch does not stop the sequence: plus info is still
                // loaded and the refresh events still fire.
                if(shopResponse.isSuccessWithData()){
                    UserHelper.saveCurrentShopInfo(shopResponse.data!!)
                    changePushTag()
                }
                else{
                    showContentView()
                }
                val plusResponse = withContext(Dispatchers.IO) {
                    getPlusInfo()
                }
                showContentView()
                if (plusResponse.isSuccessWithData()) {
                    syncPlus(plusResponse.data!!)
                }
                // SunMi T1 devices get a home refresh event, and all other devices get a workbench
                // refresh event.
                if (SunMiUtils.isSunMiT1()) {
                    EventBus.getDefault().post(EventTags.HomeUserRefresh())
                } else {
                    EventBus.getDefault().post(EventTags.WorkbenchAllRefresh())
                }
                ldSwitch.postValue(true)
            }
        }
    }

    private suspend fun getUserShop(): BaseEntity<UserShopEntity> =
        request { ApiManager.saaSModule.getUserShop() }

    private suspend fun setDefaultShop(shopId: Int): BaseEntity<Any> =
        request { ApiManager.saaSModule.setDefaultShop(shopId) }

    private suspend fun getDefaultShop(): BaseEntity<ShopsBean> =
        request { ApiManager.userApi.getDefaultShop() }

    private suspend fun getPlusInfo(): BaseEntity<PlusBean> =
        request { ApiManager.saaSModule.getPlusInfo() }

    // Runs the call, posts an error event on failure and turns thrown errors into an error response
    private suspend fun <T> request(block: suspend () -> BaseEntity<T>): BaseEntity<T> {
        val response = try {
            block()
        } catch (e: Throwable) {
            // Rethrowing cancellation lets a cancelled viewModelScope stop the coroutine instead
            // of producing an error response.
            if (e is CancellationException) throw e
            Timber.e(e)
            CrashReport.postCatchedException(e)
            // Because Throwable is caught, callers see no exception but a cancellation, only an error
            // response.
            val errorResponse: BaseEntity<T> = ApiException.build(e).toResponse()
            EventBus.getDefault()
                .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(errorResponse, false, true)))
            return errorResponse
        }
        response.checkResponseError()
        // A response that arrives but reports an error also posts an event, with a fourth flag
        // that the thrown-error path does not pass.
        if (response.isError()) {
            EventBus.getDefault()
                .post(ErrorEvent.make(10001).setMessageData(ErrorResponse(response, false, true, true)))
        }
        return response
    }

    private fun changePushTag() {
        UserHelper.setPushTag()
    }

    private fun syncPlus(plusBean: PlusBean) {
        // Both flags are reset first, so a response without vip_plus leaves the app in the
        // non-plus, non-forever state.
        CustomApp.isPlusVersion = false
        CustomApp.isForever = false
        plusBean.vip_plus?.apply {
            // Plus needs both values nonzero; for example, over_time 0 gives false whatever
            // sys_timed is.
            CustomApp.isPlusVersion = over_time != 0L && sys_timed != 0
            CustomApp.isForever = is_forever == 1
        }
        // Only isPlusVersion is written to storage, so isForever lasts only for this process.
        CustomApp.sp.putObject("isPlusVersion", CustomApp.isPlusVersion)
    }
}

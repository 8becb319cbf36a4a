/*
 * Backs the workbench home screen. It runs suspend request functions inside viewModelScope
 * coroutines and posts each successful result to its own LiveData. refreshData is the entry point:
 * it loads the user's shops and picks the default store, then starts the other requests as
 * separate coroutines, so their results can arrive in any order. Loading features leads on to the
 * message count. refreshUserInfo runs three requests in parallel and saves shop and payment state
 * to UserHelper and Constant only when all three succeed.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calritia.snailshop.bean.CertificationBean
import com.calritia.snailshop.bean.HomeShopInfo
import com.calritia.snailshop.bean.UserShopEntity
import com.calritia.snailshop.dataBean.BannerBean
import com.calritia.snailshop.utils.Constant
import com.snail.link.base.AppViewModel
import com.snail.link.utils.SpUtil
import com.snail.shop.bean.HomeUnReadMessageEntity
import com.snail.shop.bean.WorkbenchEntity
import com.snail.shop.common.util.UserHelper

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class WorkbenchViewModel(application: Application) : AppViewModel(application) {

    val ldFeature = MutableLiveData<WorkbenchEntity>()

    val ldShopInfo = MutableLiveData<HomeShopInfo>()

    val ldBanner = MutableLiveData<List<BannerBean>>()

    val ldUnRedMessageCount = MutableLiveData<HomeUnReadMessageEntity>()

    val ldCertification = MutableLiveData<CertificationBean>()

    val ldUserShop = MutableLiveData<UserShopEntity>()
    /**
     * Holds the store flagged is_default, or null when none is flagged; it is posted even when
     * null.
     */
    val ldDefaultShop = MutableLiveData<UserShopEntity.Store?>()


    fun refreshData(isInit: Boolean) {
        if (isInit) showLoadingView()
        viewModelScope.launch {
            val result = getUserShopRequest(false, true, true)
            showContentView()
            if (result.isSuccessWithData()) {
                ldUserShop.postValue(result.data!!)
                var defaultShop : UserShopEntity.Store? = null
                // If several stores are flagged as default, the last one in the list wins, because
                // the loop keeps overwriting defaultShop.
                result.data?.stores?.forEach {
                    if (it.is_default == true) {
                        defaultShop = it
                    }
                }
                ldDefaultShop.postValue(defaultShop)
            }
            // Each of these calls launches its own coroutine, so none of them waits for another.
            getFeatures()
            getBanner()
            getThirdPayState()
            // On the first load index data is not requested; only later refreshes ask for it.
            if (!isInit) getIndexData()
            getCertificationInfo()

        }
    }

    fun getFeatures() {
        viewModelScope.launch {
            val result = getFeatures(false, true, true)
            if (result.isSuccessWithData()) {
                ldFeature.postValue(result.data!!)
                // The message count is only fetched after features load successfully, so a failed
                // feature request also leaves the count stale.
                getMessageTotalCount()
            }
        }
    }

    fun getBanner() {
        viewModelScope.launch {
            val result = getBanner(false, true, true)
            showContentView()
            if (result.isSuccessWithData()) {
                ldBanner.postValue(result.data!!)
            }
        }
    }

    private fun getThirdPayState() {
        viewModelScope.launch {
            loadThirdPayState()
        }
    }

    fun getIndexData() {
        viewModelScope.launch {
            val result = getIndexData(false, true, true)
            if (result.isSuccessWithData()) {
                ldShopInfo.postValue(result.data!!)
            }
        }
    }

    fun getMessageTotalCount() {
        viewModelScope.launch {
            val result = getHomeMessageCountRequest(false, true, true)
            if (result.isSuccessWithData()) {
                ldUnRedMessageCount.postValue(result.data!!)
            }
        }
    }

    fun refreshUserInfo() {
        viewModelScope.launch {
            val shopDeferred = async { shopResult() }
            val sqbDeferred = async { sqbResult() }
            val yqbDeferred = async { yqbResult() }

            val shopInfo = shopDeferred.await()
            val sqb = sqbDeferred.await()
            val yqb = yqbDeferred.await()

            // If any of the three requests fails, nothing is saved and neither features nor
            // certification are reloaded.
            if (shopInfo.isSuccessWithData() && sqb.isSuccessWithData() && yqb.isSuccessWithData()) {
                //刷新成功统一保存商铺信息数据
                UserHelper.saveCurrentShopInfo(shopInfo.data!!)
                Constant.SQB_STATE = sqb.data!!.toInt()
                val yqbInfo = yqb.data
                // A null yqb payload falls back to a closed state and empty fee and URL strings.
                Constant.YQB_STATE_OPEN = yqbInfo?.status ?: false
                Constant.YQB_FEE = yqbInfo?.fee ?: ""
                Constant.YQB_OPEN_PAGE_URL = yqbInfo?.record_url ?: ""
                getFeatures()
                getCertificationInfo()
            }
        }
    }

    //Banner 点击打点统计
    fun bannerClickCount(bannerId: Int) {
        viewModelScope.launch {
            // The package-level function is named in full so that this member of the same name
            // does not call itself.
            com.snail.shop.mvvm.viewmodel.bannerClickCount(bannerId)
        }
    }

    fun getCertificationInfo() {
        val sp =
            SpUtil.getInstance().getObject("SP_KEY_V1HOME_CERTIFICATION_CHECK" + UserHelper.getShopId(), false)
        // The flag is read under a key ending in the current shop id, so it is kept per shop; when
        // it is absent it defaults to false and the request runs.
        if (sp) {
            return
        }
        viewModelScope.launch {
            val result = getCertificationInfo(false, true, true)
            if (result.isSuccessWithData()) {
                ldCertification.postValue(result.data!!)
            }
        }
    }
}

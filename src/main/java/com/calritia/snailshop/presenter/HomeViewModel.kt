/*
 * Backs the home screen: getHomeTab shows a loading view, fetches the tab list on the IO
 * dispatcher, posts it to ldTab, or posts a built-in five-tab fallback when the request fails or
 * returns no tabs, and then starts icon loading on a background thread. After the tabs are
 * handled, it starts the remaining requests. Most requests run as separate coroutines in
 * viewModelScope, so they finish in no fixed order. Their results go to the LiveData fields the UI
 * observes, or into static fields on CustomApp and Constant, some of which are also saved to
 * preferences. refreshData and refreshUserInfo re-run parts of that startup chain, and proxyJump
 * routes a deferred navigation request carried by an Intent.
 */
package com.calritia.snailshop.presenter

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.bean.ActivityBean
import com.calritia.snailshop.bean.ActivityMessageBean
import com.calritia.snailshop.bean.HomeTabBean
import com.calritia.snailshop.bean.SpcRequsetBean
import com.calritia.snailshop.dataBean.PlusBean
import com.calritia.snailshop.event.EventTags
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.ClerkUtils
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.DensityUtil
import com.hjq.gson.factory.GsonFactory
import com.snail.common.base.BaseApplication
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.GlideApp
import com.snail.common.utils.NumberUtil
import com.snail.link.base.AppViewModel
import com.snail.link.utils.SpUtil
import com.snail.shop.bean.HomeUnReadMessageEntity
import com.snail.shop.bean.ShopPlusTipEntity
import com.snail.shop.bean.TipStringEntity
import com.snail.shop.common.util.AnalysisHelper
import com.snail.shop.common.util.UserHelper
import java.util.concurrent.ExecutionException
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class HomeViewModel : AppViewModel {
    /**
     * Every field here is written with postValue, so a write may come from any thread and the
     * observer sees it on the main thread afterwards.
     */
    var ldTab = MutableLiveData<List<HomeTabBean.TabListBean>>()
    var ldTabIcon = MutableLiveData<List<Drawable>>()
    var ldTopIcon = MutableLiveData<Drawable>()
    var ldPlusTip = MutableLiveData<List<ShopPlusTipEntity>?>()
    var ldActivityTip = MutableLiveData<ActivityMessageBean?>()
    var ldHomeMessageCount = MutableLiveData<HomeUnReadMessageEntity>()
    var ldTip = MutableLiveData<TipStringEntity?>()

    constructor(application: Application) : super(application)

    /**
     * The follow-up requests start only after the tab request returns, and they start whether it
     * succeeded or not, so a failed tab fetch still loads settings, messages and plus state.
     */
    fun getHomeTab() {
        viewModelScope.launch {
            showLoadingView()
            val baseEntity =
                withContext(Dispatchers.IO) { getHomeTabApiRequest(false, true, true) }
            // The loading view is hidden before the result is checked, so the fallback path also
            // leaves the content view showing.
            showContentView()
            if (baseEntity.isSuccessWithData()) {
                if (ArrayUtil.isNotNullAndEmpty(baseEntity.data?.tab_list)) {
                    ldTab.postValue(baseEntity.data?.tab_list)
                    // The non-null assertion relies on the non-empty check on the line above.
                    initHomeTabIcons(baseEntity.data!!.tab_list)
                } else {
                    getDefaultHomeTab()
                }
            } else {
                getDefaultHomeTab()
            }
            // Each call below launches its own coroutine or helper call, so none of them waits for
            // another.
            refreshData()
            getSystemSetting()
            getHomeSpcCode()
            getActivityMessage()
            getMessageCount()
            getThirdPayState()
        }
    }

    /**
     * Builds five tabs whose icons are local lottie files, so the home screen still has navigation
     * when the server gives no tab list.
     */
    private fun getDefaultHomeTab() {
        val tabs = ArrayList<HomeTabBean.TabListBean>()
        listOf(
            "home_1.json" to "首页",
            "home_2.json" to "应用",
            "home_3.json" to "工作台",
            "home_4.json" to "消息",
            "home_5.json" to "任务"
        ).forEachIndexed { index, pair ->
            val tabBean = HomeTabBean.TabListBean()
            tabBean.kind_name = pair.second
            tabBean.icon = HomeTabBean.IconBean().apply {
                lottie = pair.first
                isIs_lottie = true
                isLocal = true
            }
            // Only the first tab is marked as default, and only it gets a top icon.
            if (index == 0) {
                tabBean.isIs_default = true
                tabBean.top = HomeTabBean.IconBean().apply {
                    icon = "https://files.petstore.example/develop/a6cb70a1663e7d8c593d9bd06122837a.png"
                }
            }
            tabs.add(tabBean)
        }
        ldTab.postValue(tabs)
        initHomeTabIcons(tabs)
    }

    /**
     * A new plain thread is started on each call, so calling getHomeTab twice starts two icon
     * loads. The loader is given this view model.
     */
    private fun initHomeTabIcons(data: List<HomeTabBean.TabListBean>) {
        thread {
            HomeTabIconsLoader(data, this)()
        }
    }

    /**
     * submit().get() blocks the calling thread until Glide finishes. A failed load surfaces as
     * ExecutionException, and an interrupted wait as InterruptedException, so callers must stay
     * off the main thread.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadImageUrl(url: String): Drawable {
        return GlideApp.with(BaseApplication.getApplication()).asDrawable()
            .load(url).submit().get()
    }

    /**
     * The two requests run one after the other, and both are awaited before either result is
     * applied. A failed tip request does not stop the plus state from being synced.
     */
    private fun getPlusInfo() {
        viewModelScope.launch {
            val plusData =
                withContext(Dispatchers.IO) { getPlusInfoRequest() }
            val plusTipData =
                withContext(Dispatchers.IO) { getShopPlusTipRequest() }
            if (plusData.isSuccessWithData()) {
                syncPlus(plusData.data!!)
            }
            if (plusTipData.isSuccessWithData()) {
                ldPlusTip.postValue(plusTipData.data)
            }
        }
    }

    private fun syncPlus(plusBean: PlusBean) {
        // Both flags are reset first, so a response without vip_plus leaves the user on the
        // non-plus state.
        CustomApp.isPlusVersion = false
        CustomApp.isForever = false
        plusBean.vip_plus?.let {
            val end = it.over_time
            val now = it.sys_timed
            // Plus counts as active when both over_time and sys_timed are nonzero. For example,
            // over_time 0 gives false whatever sys_timed is.
            CustomApp.isPlusVersion = end != 0L && now != 0
            CustomApp.isForever = it.is_forever == 1
        }
        // Only isPlusVersion is persisted; isForever lives in memory alone.
        CustomApp.sp.putObject("isPlusVersion", CustomApp.isPlusVersion)
    }

    fun getUserInfo() {
        UserHelper.init()
    }

    fun getStaff() {
        ClerkUtils.initStaff(BaseApplication.getApplication())
    }

    /**
     * On failure or null data, ldActivityTip keeps its previous value.
     */
    fun getActivityMessage() {
        viewModelScope.launch {
            val baseEntity =
                withContext(Dispatchers.IO) { getActivityMessageApiRequest(false, true, true) }
            if (baseEntity.isSuccessWithData()) {
                baseEntity.data?.let {
                    ldActivityTip.postValue(it)
                }
            }
        }
    }

    fun setMessageRead(id: Int) {
        // The fully qualified name calls the package-level function of the same name rather than
        // this member, which would otherwise call itself.
        viewModelScope.launch { com.calritia.snailshop.presenter.setMessageRead(id) }
    }

    fun getMessageCount() {
        viewModelScope.launch {
            val baseEntity =
                withContext(Dispatchers.IO) { getMessageCountApiRequest(false, true, true) }
            if (baseEntity.isSuccessWithData()) {
                baseEntity.data?.let {
                    ldHomeMessageCount.postValue(it)
                }
            }
        }
    }

    /**
     * A successful tip response is stored three ways: in Constant, as JSON in SpUtil under
     * SP_KEY_V1TIP_INFO, and on ldTip.
     */
    private fun getTipDesc() {
        viewModelScope.launch {
            val baseEntity =
                withContext(Dispatchers.IO) { requestTipDesc(false, true, true) }
            if (baseEntity.isSuccessWithData()) {
                baseEntity.data?.let {
                    Constant.setTipEntity(it)
                    SpUtil.getInstance()
                        .putObject("SP_KEY_V1TIP_INFO", GsonFactory.getSingletonGson().toJson(it))
                    ldTip.postValue(it)
                }
            }
        }
    }

    private fun getThirdPayState() {
        viewModelScope.launch { loadThirdPayState() }
    }

    /**
     * The settings request and the interval request run one after the other, and each result is
     * applied only if it succeeded.
     */
    private fun getSystemSetting() {
        viewModelScope.launch {
            val baseEntity =
                withContext(Dispatchers.IO) { getActivitySettingRequest() }
            val intervalEntity =
                withContext(Dispatchers.IO) { getScanBarIntervalRequest() }

            if (baseEntity.isSuccessWithData()) {
                showSetting(baseEntity.data)
            }
            if (intervalEntity.isSuccessWithData() && ArrayUtil.isNotNullAndEmpty(intervalEntity.data)) {
                val intervalData = intervalEntity.data
                // The server gives seconds; keep at least one second between scans.
                var interval =
                    NumberUtil.convertToLong(intervalData!![0]) * 1000
                // The server value "3" becomes 3000 ms, while "0" becomes 0 and is raised to 1000
                // ms. Only the first list element is read.
                interval = Math.max(1000L, interval)
                Constant.SCAN_BAR_INTERVAL = interval
            }
        }
    }

    /**
     * A null list does nothing, entries with an empty code are skipped and unknown codes are
     * ignored. If a code repeats, the later entry overwrites the earlier one.
     */
    private fun showSetting(data: List<ActivityBean>?) {
        if (data != null) {
            for (d in data) {
                if (TextUtils.isEmpty(d.code)) {
                    continue
                }
                when (d.code) {
                    "jump_url" -> {
                        CustomApp.mJumpUrl = d.url
                        CustomApp.sp.putObject("mJumpUrl", CustomApp.mJumpUrl)
                    }

                    "chain_success_url" -> {
                        CustomApp.mChainUrl = d.url
                        CustomApp.sp.putObject("mChainUrl", CustomApp.mChainUrl)
                    }

                    "buy_service_url" -> {
                        CustomApp.mServiceUrl = d.url
                        CustomApp.sp.putObject("mServiceUrl", CustomApp.mServiceUrl)
                    }

                    "star_down_url" -> {
                        CustomApp.mStarDownUrl = d.url
                        CustomApp.sp.putObject("mStarDownUrl", CustomApp.mStarDownUrl)
                    }

                    "coins_mall" -> {
                        CustomApp.mCoinsMallUrl = d.url
                        CustomApp.sp.putObject("mCoinsMallUrl", CustomApp.mCoinsMallUrl)
                    }

                    "pin_rules" -> {
                        CustomApp.mPinRule = d.url
                        CustomApp.sp.putObject("mPinRule", CustomApp.mPinRule)
                    }

                    "pin_video" -> {
                        CustomApp.mPinUrl = d.url
                        CustomApp.sp.putObject("mPinUrl", CustomApp.mPinUrl)
                    }

                    "yqrz" -> CustomApp.mYqrzUrl = d.url
                    "feel_account" -> CustomApp.mDemoAccount = d.mark
                    "im_helper" -> {
                        // For im_helper, url holds the service id and desc holds the display name.
                        CustomApp.mImServiceId = d.url
                        CustomApp.mImServiceName = d.desc
                    }

                    else -> {}
                }
            }
        }
    }

    private fun getHomeSpcCode() {
        val bean = SpcRequsetBean()
        // The width is 80dp converted to pixels for the current screen by DensityUtil.
        bean.width = DensityUtil.dip2px(BaseApplication.getApplication(), 80f)
        bean.type = 0
        bean.is_hyaline = 1
        viewModelScope.launch { getHomeSpcCodeAction(bean) }
    }

    /**
     * Each step is started without waiting for the others, so callers cannot rely on plus state,
     * user info or tips being ready when this returns.
     */
    fun refreshData() {
        AnalysisHelper.with(BaseApplication.getApplication()).refreshPublicDynamic()
        getPlusInfo()
        getUserInfo()
        getStaff()
        getTipDesc()
    }

    /**
     * Reloads only the plus status and plus tips, not the user profile that getUserInfo
     * initialises.
     */
    fun refreshUserInfo() {
        getPlusInfo()
    }

    fun proxyJump(activity: Activity?, data: Intent) {
        // Does nothing unless the intent carries jump_after_app_open set to true.
        if (!data.getBooleanExtra("jump_after_app_open", false)) return
        val pageName = data.getStringExtra("page_name")
        // A missing out_id becomes 0.
        val id = data.getIntExtra("out_id", 0)
        val extras = data.extras
        // The tab_exchange page does not open an activity; it posts an event carrying out_id so
        // the home screen switches tabs.
        if (pageName == "tab_exchange") {
            EventBus.getDefault().post(EventTags.HomeSwitchTab(id))
            return
        }
        // pageName may be null here and activity may be null; both are passed on unchanged, along
        // with all the intent extras.
        ActivityJump.pushJump(activity, pageName, id, extras, false)
    }

}

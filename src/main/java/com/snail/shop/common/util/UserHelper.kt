/*
 * Keeps the logged-in user's profile and current shop in memory and on disk, and registers the
 * device with the push service. The refresh methods run network calls through safeApiCall on the
 * IO dispatcher and pass successful results to the save methods. The save methods copy fields into
 * CustomApp statics, hold the bean in a weak reference and write it as JSON to SpUtil. The getters
 * read the weak reference first and re-parse the stored JSON once it has been collected, so every
 * accessor depends on an earlier save. logout undoes this state: it drops the references, blanks
 * the CustomApp fields, clears storage and unregisters the push alias and tag.
 */
package com.snail.shop.common.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.bean.PrintDataBean
import com.calritia.snailshop.bean.ShopsBean
import com.calritia.snailshop.dataBean.UserInfoBean
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.DebugTips
import com.calritia.snailshop.utils.ToastUtils
import com.calritia.snailshop.utils.printer.PrintConstant
import com.syvonix.lib.applet.client.FinAppClient
import com.hjq.gson.factory.GsonFactory
import com.snail.common.utils.DialogHelper
import com.snail.common.utils.GlideApp
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.link.utils.SpUtil
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.xiaoe.shop.webcore.core.XiaoEWeb
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * <Pre>
 * 用户信息帮助类  单例
 * 包含用户信息、店铺信息
 * </Pre>
 */
object UserHelper {
    /**
     * Weak reference, so the cached bean can be garbage-collected; getShopsInfo rebuilds it from
     * SP_KEY_V1SHOP_INFO when get() returns null.
     */
    private var mShopInfoWf: WeakReference<ShopsBean?>? = null
    /**
     * Same pattern for the user, backed by the SP_KEY_V1USER_INFO entry.
     */
    private var mUserInfoWf: WeakReference<UserInfoBean?>? = null

    /**
     * 初始化
     *
     * <Pre>
     *      1、刷新用户信息
     *      2、刷新店铺信息
     *      3、刷新推送信息
     * </Pre>
     */
    fun init() {
        // Each of the three refreshes launches its own coroutine, so they run concurrently and
        // finish in no fixed order; init returns before any result is saved.
        refreshUserInfo()
        refreshShopInfo()
        refreshPushInfo()
    }

    /**
     * 执行接口请求，出错时发送错误事件，异常时转换为错误结果
     */
    private suspend fun <T> safeApiCall(
        block: suspend () -> BaseEntity<T>,
        isFinish: Boolean = false,
        showToast: Boolean = true,
        showDialog: Boolean = true
    ): BaseEntity<T> {
        // Any throwable from the request, including network and parse failures, becomes an error
        // BaseEntity instead of propagating, so callers only ever branch on the returned entity.
        val entity = try {
            block()
        } catch (e: Throwable) {
            Timber.e(e)
            CrashReport.postCatchedException(e)
            val errorEntity: BaseEntity<T> = ApiException.build(e).toResponse()
            // The exception path posts ErrorEvent 10001 without passing showDialog, unlike the
            // error-response branch below.
            EventBus.getDefault()
                    .post(ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(errorEntity, isFinish, showToast)))
            return errorEntity
        }
        entity.checkResponseError()
        // A response that arrived but reports an error is also broadcast, with all four display
        // flags; the entity is still returned so the caller can react to it.
        if (entity.isError()) {
            EventBus.getDefault()
                    .post(ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(entity, isFinish, showToast, showDialog)))
        }
        return entity
    }

    /**
     * 刷新用户信息
     */
    fun refreshUserInfo() {
        // A GlobalScope coroutine is not tied to any screen, so the refresh keeps running after
        // the caller is gone; the request runs on IO, and the save runs on the launch's default
        // dispatcher, not the main thread.
        GlobalScope.launch {
            val entity = withContext(Dispatchers.IO) {
                safeApiCall(suspend { ApiManager.userApi.getUserInfo() })
            }
            // The !! on data relies on isSuccessWithData having already checked data for null.
            if (entity.isSuccessWithData()) {
                saveUserInfo(entity.data!!)
            }
        }
    }

    /**
     * 刷新店铺信息
     */
    fun refreshShopInfo() {
        GlobalScope.launch {
            val entity = withContext(Dispatchers.IO) {
                safeApiCall(suspend { ApiManager.userApi.getDefaultShop() })
            }
            if (entity.isSuccessWithData()) {
                saveCurrentShopInfo(entity.data!!)
            }
        }
    }

    /**
     * With ignoreCheckAlias true, the server alias is fetched and set unconditionally; otherwise
     * it is fetched only when the push SDK reports no alias for this device.
     */
    fun refreshPushInfo(ignoreCheckAlias: Boolean = false) {
        if (ignoreCheckAlias) {
            refreshPushInfoReal()
            return
        }
        PushServiceFactory.getCloudPushService().listAliases(object : CommonCallback {
            override fun onSuccess(tags: String?) {
                DebugTips.i("MPS", "ali_push_sdk获取的用户别名：$tags")
                // A non-empty alias string means the device is already bound, so no request is
                // made; a null or empty string triggers refreshPushInfoReal.
                if (tags != null && tags.isNotEmpty()) {
                    DebugTips.i("MPS", "推送用户别名已设置")
                } else {
                    refreshPushInfoReal()
                }
            }

            override fun onFailed(errorCode: String?, errorMsg: String?) {
            }
        })

        PushServiceFactory.getCloudPushService().listTags(1, object : CommonCallback {
            override fun onSuccess(s: String?) {
            }

            override fun onFailed(errorCode: String?, errorMsg: String?) {
            }
        })
    }

    /**
     * 刷新设置推送别名
     */
    private fun refreshPushInfoReal() {
        // The alias comes from the server, so the device is addressed by whatever alias the
        // backend returns for this user.
        GlobalScope.launch {
            val entity = withContext(Dispatchers.IO) {
                safeApiCall(suspend { ApiManager.userApi.getPushAlias() })
            }
            if (entity.isSuccessWithData()) {
                setPushInfo(entity.data!!)
            }
        }
    }

    /**
     * 向推送服务注册别名和标签
     */
    private fun setPushInfo(alias: String) {
        //设置推送标签
        setPushTag()
        //设置推送别名
        PushServiceFactory.getCloudPushService().addAlias(alias, null)

        DebugTips.i("MPS", "推送用户别名已重置：$alias")
    }

    /**
     * 设置推送标签
     */
    fun setPushTag() {
        // The tag is recomputed from Constant.isStoreManager on every call; logout computes it the
        // same way to unbind it.
        val pushTag = Constant.getPushTags(Constant.isStoreManager())
        // The tag is bound with the same type argument, 1, that logout passes to unbindTag.
        PushServiceFactory.getCloudPushService().bindTag(1, arrayOf(pushTag), null, null)
        DebugTips.i("MPS", "推送用户标签已重置:$pushTag")
    }

    /**
     * 跳过开店
     */
    fun skipShopToHome(context: Context) {
        // The progress dialog is shown on the caller's thread before the coroutine starts; both
        // exits below dismiss it.
        DialogHelper.showProgressDialog(context)
        GlobalScope.launch {
            val skipEntity = withContext(Dispatchers.IO) {
                safeApiCall(suspend { ApiManager.userModule.skipCreateShop() })
            }
            // If skipping fails, safeApiCall has already posted the error event, so this path only
            // closes the dialog and leaves the user on the current screen.
            if (skipEntity.isError()) {
                DialogHelper.dismissProgressDialog()
                return@launch
            }
            // The default shop is loaded after a successful skip; if this call fails, the app
            // still navigates home, just without saving a shop.
            val entity = withContext(Dispatchers.IO) {
                safeApiCall(suspend { ApiManager.userApi.getDefaultShop() })
            }
            if (entity.isSuccessWithData()) {
                saveCurrentShopInfo(entity.data!!)
            }
            DialogHelper.dismissProgressDialog()
            // FLAG_ACTIVITY_CLEAR_TOP removes the screens above an existing home activity in the
            // task instead of stacking a new one.
            ARouter.getInstance()
                    .build("/COMMON/AppHomeActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation()

        }
    }

    /**
     * 获取所属店铺并进入首页
     */
    fun joinShopToHome(context: Context) {
        DialogHelper.showProgressDialog(context)
        GlobalScope.launch {
            val entity = withContext(Dispatchers.IO) {
                safeApiCall(suspend { ApiManager.userApi.getDefaultShop() })
            }
            DialogHelper.dismissProgressDialog()
            // isErrorOrNoData covers both a failed request and a successful response with no shop;
            // navigation happens only after a shop has been saved.
            if (entity.isErrorOrNoData()) {
                ToastUtils.showSingleToast("您当前未成为任何店铺的店员,无法进入店铺")
            }else{
                saveCurrentShopInfo(entity.data!!)
                ARouter.getInstance()
                        .build("/COMMON/AppHomeActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation()
            }
        }
    }

    /**
     * 保存用户信息
     *
     * @param info 用户信息
     */
    fun saveUserInfo(info: UserInfoBean) {
        // CustomApp statics are filled first, then the weak cache, then the JSON copy that
        // getUserInfo falls back to.
        syncOldUserData(info)
        mUserInfoWf = WeakReference(info)
        SpUtil.getInstance().putObject("SP_KEY_V1USER_INFO", GsonFactory.getSingletonGson().toJson(info))
    }

    /**
     * 同步旧内存数据
     */
    fun syncOldUserData(info: UserInfoBean?) {
        if (info != null) {
            // String.format with %s turns a null field into the text "null" rather than an empty
            // string; for example, a missing phone becomes "null".
            CustomApp.userId = String.format("%s", info.user_id)
            CustomApp.userPhone = String.format("%s", info.phone)
            CustomApp.avatar = String.format("%s", info.head_img_url)
            CustomApp.trueName = String.format("%s", info.truename)
            CustomApp.nickName = String.format("%s", info.nickname)
            CustomApp.sex = String.format("%s", info.sex)
            // Only is_bind_wx == 1 counts as bound; any other value, such as 0 or 2, gives false.
            CustomApp.isBindWx = info.is_bind_wx == 1
            CrashReport.setUserId(CustomApp.userId)
        } else {
            // A null info clears every mirrored field; the CrashReport user id is reset by logout,
            // not here.
            CustomApp.userId = ""
            CustomApp.userPhone = ""
            CustomApp.avatar = ""
            CustomApp.trueName = ""
            CustomApp.nickName = ""
            CustomApp.sex = ""
            CustomApp.isBindWx = false
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): UserInfoBean? {
        // Returns the in-memory bean while it is still reachable; otherwise the stored JSON is
        // parsed again.
        if (mUserInfoWf != null && mUserInfoWf!!.get() != null) {
            return mUserInfoWf?.get()
        }
        val json = SpUtil.getInstance().getObject("SP_KEY_V1USER_INFO", "")
        val bean = GsonFactory.getSingletonGson().fromJson<UserInfoBean>(json, UserInfoBean::class.java)
        // The parsed result is held only weakly, so a later call may parse it again after
        // collection; the return type is nullable, and the accessors at the bottom fall back to
        // defaults.
        mUserInfoWf = WeakReference(bean)
        return mUserInfoWf?.get()
    }

    /**
     * 保存店铺信息
     */
    fun saveCurrentShopInfo(shopsInfo: ShopsBean) {
        // Same order as saveUserInfo: CustomApp statics, then the weak cache, then the JSON entry.
        syncOldShopData(shopsInfo)
        this.mShopInfoWf = WeakReference(shopsInfo)
        SpUtil.getInstance().putObject("SP_KEY_V1SHOP_INFO", GsonFactory.getSingletonGson().toJson(shopsInfo))
        // resetPagerSize runs last, after the weak reference and the stored JSON already hold the
        // new shop.
        PrintConstant.resetPagerSize()
    }

    /**
     * 同步旧内存数据
     */
    fun syncOldShopData(shopsInfo: ShopsBean?) {
        // A null shop resets every shop field, including storeLogo, so loadStoreLogo then only
        // clears the printed logo bitmap.
        if (shopsInfo == null) {
            CustomApp.title = ""
            CustomApp.type = ""
            CustomApp.shopPowers = ""
            CustomApp.mIsMainStore = false
            CustomApp.storeId = 0
            CustomApp.shopName = ""
            CustomApp.shopId = ""
            CustomApp.shopAddress = ""
            CustomApp.shopPhone = ""
            CustomApp.weChat = ""
            CustomApp.print = ""
            CustomApp.mAutoPrintCount = 0
            CustomApp.shopQrCode = ""
            CustomApp.print_slogan = ""
            CustomApp.isChain =false
            CustomApp.isAuthentication = false
            CustomApp.isCustomerMini = false
            CustomApp.customerMiniId =""
            CustomApp.storeLogo = ""
            loadStoreLogo()
            return
        }
        CustomApp.title = String.format("%s", shopsInfo.title)
        CustomApp.type = String.format("%s", shopsInfo.type)
        CustomApp.shopPowers = String.format("%s", shopsInfo.powers)
        // Only is_main_store == 1 marks the main store.
        CustomApp.mIsMainStore = shopsInfo.is_main_store == 1

        //店铺信息
        if (shopsInfo.store_shop != null) {
            CustomApp.storeId = shopsInfo.store_shop.store_id
            CustomApp.shopName = shopsInfo.store_shop.store_name
            CustomApp.shopId = String.format("%s", shopsInfo.store_shop.shop_id)
            CustomApp.shopAddress = shopsInfo.store_shop.store_address
            CustomApp.shopPhone = shopsInfo.store_shop.store_phone
            CustomApp.weChat = shopsInfo.store_shop.store_weixin
            CustomApp.print = shopsInfo.store_shop.print
            CustomApp.mAutoPrintCount = shopsInfo.store_shop.auto_print_number
            CustomApp.shopQrCode = shopsInfo.store_shop.qr_code
            CustomApp.storeLogo = shopsInfo.store_shop.store_logo
            //打印标语
            CustomApp.print_slogan = shopsInfo.store_shop.print_slogan
            loadStoreLogo()
        } else {
            CustomApp.storeLogo = ""
            loadStoreLogo()
        }
        // When shop is null, the chain, authentication and mini-program fields likewise keep their
        // previous values.
        if (shopsInfo.shop != null) {
            //连锁店铺信息
            CustomApp.isChain = shopsInfo.shop.chain_plus != null
            //是否认证
            CustomApp.isAuthentication = shopsInfo.shop.is_authentication == 1
            //是否有专属小程序
            CustomApp.isCustomerMini = shopsInfo.shop.customer_mini == 1
            //专属小程序id
            CustomApp.customerMiniId = shopsInfo.shop.public_gid
        }
    }

    /**
     * Clears the bitmap first, then loads the new logo asynchronously, so readers of
     * PrintDataBean.bitmapStoreLogo see null until Glide delivers it.
     */
    private fun loadStoreLogo() {
        //置空店铺LOGO
        PrintDataBean.bitmapStoreLogo = null
        // An empty or null storeLogo skips loading and leaves the bitmap null.
        if (!TextUtils.isEmpty(CustomApp.storeLogo)) {
            // Uses the application context so the load is not tied to a screen; only
            // onResourceReady assigns the bitmap, so a failed load leaves it null.
            GlideApp.with(CustomApp.appContext)
                    .asBitmap()
                    .load(CustomApp.storeLogo)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            PrintDataBean.bitmapStoreLogo = resource
                        }
                    })
        }

    }

    /**
     * 获取当前店铺信息
     */
    fun getShopsInfo(): ShopsBean? {
        // Same read-through as getUserInfo, using the SP_KEY_V1SHOP_INFO entry.
        if (mShopInfoWf != null && mShopInfoWf!!.get() != null) {
            return mShopInfoWf?.get()
        }
        val json = SpUtil.getInstance().getObject("SP_KEY_V1SHOP_INFO", "")
        val bean = GsonFactory.getSingletonGson().fromJson<ShopsBean>(json, ShopsBean::class.java)
        mShopInfoWf = WeakReference(bean)
        return mShopInfoWf?.get()
    }

    /**
     * 退出登录
     * 需要清空用户信息和店铺信息
     */
    fun logout() {
        // The references are dropped before storage is cleared, so a getter called in between
        // would re-read the JSON still on disk.
        mUserInfoWf = null
        mShopInfoWf = null
        // The alias is removed with null arguments, and the tag is recomputed exactly as
        // setPushTag does, so the same tag is unbound.
        PushServiceFactory.getCloudPushService().removeAlias(null, null)
        PushServiceFactory.getCloudPushService().unbindTag(1, arrayOf(Constant.getPushTags(Constant.isStoreManager())), null, null)
        CustomApp.token = ""
        CustomApp.mIsNotShowMessageTip = false
        CustomApp.mIsNotShowPlusTip = false
        //删除旧内存
        syncOldUserData(null)
        syncOldShopData(null)

        // 清空本地数据
        SpUtil.getInstance().putObject("token", "")
                .putObject("user_id", "")
                .putObject("shopId", "")
                .putObject("store_id", 0)
                .putObject("next_message_tip_time", 0L)

        // Analytics and crash-report user identities are cleared after local state.
        MobclickAgent.onProfileSignOff()
        CrashReport.setUserId("")

        //移除新V1用户信息、店铺信息
        SpUtil.getInstance().mmkv().removeValueForKey("SP_KEY_V1USER_INFO")
        // With both V1 keys removed, the getters find no saved JSON until the next save.
        SpUtil.getInstance().mmkv().removeValueForKey("SP_KEY_V1SHOP_INFO")

        //关闭所有小程序
        FinAppClient.appletApiManager.finishAllRunningApplets()
        //退出小鹅通用户登录
        XiaoEWeb.userLogout(CustomApp.appContext)
    }

    /**
     * The accessors go through getUserInfo or getShopsInfo on every call and fall back to 0, "" or
     * a fixed default when the bean or a nested object is missing.
     */
    fun getUserid(): Int = getUserInfo()?.user_id ?: 0

    fun getShopId(): Int = getShopsInfo()?.store_shop?.shop_id ?: 0
    fun getStoreId(): Int = getShopsInfo()?.store_shop?.store_id ?: 0

    fun getPhone(): String = getUserInfo()?.phone ?: ""
    /**
     * Defaults to "50*30" here and "58" for the receipt size when no shop or size has been saved.
     */
    fun getPaperSize(): String = getShopsInfo()?.store_shop?.paper_size ?: "50*30"
    /**
     * type == 1 is the only store-manager value; with no shop saved this returns false.
     */
    fun isStoreManager(): Boolean = getShopsInfo()?.type == 1
    fun isShowProfit() = getShopsInfo()?.show_profit == 1
    fun getPrintBrandType(): Int = getShopsInfo()?.store_shop?.print_brand_type ?: 0
    fun isSkipShopUser() = getShopsInfo()?.shop?.shop_type == Constant.SHOP_TYPE_PERSON
    fun isOpenWxPay() = getShopsInfo()?.shop?.public_wx_pay == 1
    /**
     * Joins province, city, district and street with no separator: parts A, B, C and D give ABCD,
     * and a null part appears as the text null.
     */
    fun getStoreAddress() = when (getShopsInfo()?.store_shop) {
        null -> ""
        else -> getShopsInfo()?.store_shop!!.let { """${it.store_province}${it.store_city}${it.store_district}${it.store_address}""" }
    }
    /**
     * Same test as CustomApp.isAuthentication, but read from the saved shop instead of the static.
     */
    fun stopIsAuth()= getShopsInfo()?.shop?.is_authentication == 1

    fun getStoreReservationSort(): Int = getShopsInfo()?.store_shop?.task_sort ?: 0
    fun getReceiptSize(): String = getShopsInfo()?.store_shop?.receipt_size ?:"58"
}

/*
 * Connects a Flutter UI to native Android features through one method channel, "snail_channel",
 * and registers a platform view factory under "snail_web_view". onMethodCall maps each method name
 * to a handler. Most handlers read arguments from the MethodCall and use the current Activity,
 * then either reply through Result or post EventBus events for native screens to react to. The
 * Activity is held from onAttachedToActivity until onDetachedFromActivity, so most handlers check
 * it and return early when it is null, some without replying. Payment keeps state across calls:
 * paySnail stores the pending Result in mResult and registers with EventBus, and wxPayResult
 * answers it later. Sunmi printer objects are created on attach only on a matching device and
 * released on detach.
 */
package com.snail.shop.common.util.flutter

import android.app.Activity
import android.content.Intent
import android.os.RemoteException
import android.text.TextUtils

import androidx.core.app.NotificationManagerCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.bean.BrandBean
import com.calritia.snailshop.bean.CashCartInfo
import com.calritia.snailshop.bean.PayInfo
import com.calritia.snailshop.dataBean.BaseBean
import com.calritia.snailshop.event.EventTags
import com.calritia.snailshop.event.WXPayResultEvent
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.DataCleanManager
import com.calritia.snailshop.utils.DebugTips
import com.calritia.snailshop.utils.FinalConstant
import com.calritia.snailshop.utils.NumberUtils
import com.calritia.snailshop.utils.PayUtil
import com.calritia.snailshop.utils.PrintUtils
import com.calritia.snailshop.utils.SunMiUtils
import com.calritia.snailshop.utils.UpdateUtils
import com.calritia.snailshop.view.customview.CommonDialog
import com.calritia.snailshop.view.customview.SignPopup
import com.hjq.gson.factory.GsonFactory
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.snail.common.utils.DialogHelper
import com.snail.link.api.NetErrorDialogHelper
import com.snail.link.entity.ErrorResponse
import com.snail.net.entity.BaseEntity
import com.snail.shop.common.custom.view.FlutterWebViewFactory
import com.snail.shop.bean.TaskProjectEntity
import com.snail.shop.common.util.AnalysisHelper
import com.snail.shop.common.util.AutoPrintHelper
import com.snail.shop.common.util.PictureSelectorUtil
import com.snail.shop.common.util.SnailPermissionInterceptor
import com.snail.shop.common.util.UserHelper
import com.sunmi.printerx.PrinterSdk
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.smtt.sdk.QbSdk

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.Result
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SnailFlutterPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    /**
     * Set in onAttachedToActivity and cleared in onDetachedFromActivity. It is internal rather
     * than private so same-module code handed this plugin, such as the observers built with
     * this@SnailFlutterPlugin, can reach it.
     */
    internal var activity: Activity? = null
    /**
     * Assigned only in onAttachedToEngine. Calling onDetachedFromEngine before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var channel: MethodChannel
    /**
     * Filled asynchronously by the PrinterSdk callback in initSunmi. It stays null on other
     * devices, so the openCashBox branch does nothing there because of its safe calls.
     */
    private var mSunmiSdk: PrinterSdk.Printer? = null
    private var mSunMiUtils: SunMiUtils? = null
    /**
     * Holds at most one pending payment reply. paySnail sets it, and wxPayResult answers it and
     * sets it back to null. A second paySnail before the event replaces the stored Result.
     */
    private var mResult: Result? = null

    /**
     * The view type string and the channel name are what the Dart side uses to find this native
     * code, so renaming either breaks the link.
     */
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        //platformViewRegistry注册flutter PlatformView和native view的关联
        binding.platformViewRegistry.registerViewFactory(
            "snail_web_view", FlutterWebViewFactory(binding.binaryMessenger)
        )
        channel = MethodChannel(binding.binaryMessenger, "snail_channel")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // After this, the engine no longer routes calls on "snail_channel" to this instance. The
        // channel object itself is kept.
        channel.setMethodCallHandler(null)
    }

    /**
     * Only branches that receive result can reply. Branches such as the drawer, logout, dialog,
     * refresh and print handlers never call it, so the Dart side gets no value back from those
     * calls.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "snail_shop_auth" -> {
                showAuth(result)
            }
            "snail_show_left_drawer" -> {
                sendHomeDrawer(true)
            }
            "snail_user_params" -> {
                result.success(getUserPararms())
            }
            "snail_refresh_user" -> {
                refreshUserInfo(result)
            }
            "snail_logout" -> {
                logout()
            }
            "snail_app_cache" -> {
                getCacheSize(result)
            }
            "snail_clear_app_cache" -> {
                clearCacheSize(result)
            }
            "snail_logout_dialog" -> {
                showLogoutDialog()
            }
            "snail_update_dialog" -> {
                showUpdateDialog()
            }
            "snail_auto_print_ticket" -> {
                printTicket(call, result)
            }
            "snail_notice_status" -> {
                result.success(getNoticeStatus())
            }
            "snail_update_msg_count" -> {
                updateHomeMessage()
            }
            "snail_ta_data_send" -> {
                taDataSend(call)
            }
            "snail_home_show_top" -> {
                sendHomeTopNotice(call)
            }
            "snail_dismiss_left_drawer" -> {
                sendHomeDrawer(false)
            }
            "snail_ta_params" -> {
                getTaParams(result)
            }
            "snail_net_error" -> {
                flutterNetError(call)
            }
            "snail_params" -> {
                result.success(getNativePararms())
            }
            "snail_pay" -> {
                paySnail(call, result)
            }
            "snail_demo_account" -> {
                showExperienceTipDialog()
            }
            "snail_sign_dialog" -> {
                showSignPopup(result)
            }
            "snail_sign_shop" -> {
                toSignShop()
            }
            "snail_refresh" -> {
                snailRefresh(call)
            }
            "snail_sunmi" -> {
                snailSunmi(call, result)
            }
            "snail_appointment_project" -> {
                snailAppointmentProject(call)
            }
            "snail_get_local_string" -> {
                getLocalString(call, result)
            }
            "snail_call_phone" -> {
                snailCallPhone(call)
            }
            "snail_enter_app" -> {
                snailEnterApp(call)
            }
            "image_pickers" -> {
                imagePickers(call, result)
            }
            else -> {
                // Unknown method names reply notImplemented, which Dart receives as a
                // MissingPluginException.
                result.notImplemented()
            }
        }
    }

    /**
     * galleryMode selects the picker: "video", "camera", or anything else (including a missing
     * value) for images. Numbers are read as Number because the standard codec delivers a Dart int
     * as Integer or Long depending on its size, and toInt() then works on either.
     */
    private fun imagePickers(methodCall: MethodCall, methodResult: Result) {
        if (activity == null) {
            methodResult.notImplemented()
            return
        }
        val galleryMode = methodCall.argument<String>("galleryMode") ?: "image"
        val selectCount = methodCall.argument<Number>("selectCount") ?: 1
        val enableCrop = methodCall.argument<Boolean>("enableCrop") ?: false
        val cropWidth = methodCall.argument<Number>("width") ?: 1
        val cropHeight = methodCall.argument<Number>("height") ?: 1
        val compressSize = methodCall.argument<Number>("compressSize") ?: 100
        // Each branch first requests the needed permission through XXPermissions. The interceptor
        // shows the purpose text. The picker opens only when allGranted is true. On denial nothing
        // in this method replies, so the only answer comes from the listener passed to the
        // selector.
        if (galleryMode == "video") {
            XXPermissions.with(activity!!).permission(PictureSelectorUtil.getVideoPermission())
                .interceptor(SnailPermissionInterceptor("存储权限", "用于获取手机相册视频，作为商品视频，素材视频等")).request { _, allGranted ->
                    if (allGranted) {
                        // The video path uses none of selectCount, enableCrop, width, height or
                        // compressSize; 120 is passed unchanged. If the selector returns null, the
                        // safe call skips forResult and no reply is sent.
                        PictureSelectorUtil.getInstance()
                            .getVideoSelector(activity!!, 120)
                            ?.forResult(VideoPickResultListener(methodResult))
                    }
                }
        } else if (galleryMode == "camera") {
            XXPermissions.with(activity!!).permission(Permission.CAMERA)
                .interceptor(SnailPermissionInterceptor("相机权限", "用于拍摄手机相册图片，作为商品图片，素材图片，上传头像等"))
                .request { _, allGranted ->
                    if (allGranted) {
                        // The camera path passes compressSize and the crop settings but ignores
                        // selectCount. Its result is delivered through forResultActivity to
                        // CameraPickResultListener.
                        PictureSelectorUtil.getInstance()
                            .getCameraSelector(
                                activity!!,
                                false,
                                compressSize.toInt(),
                                enableCrop,
                                cropWidth.toInt(),
                                cropHeight.toInt()
                            )?.forResultActivity(CameraPickResultListener(methodResult))
                    }
                }
        } else {
            XXPermissions.with(activity!!).permission(PictureSelectorUtil.getImagePermission())
                .interceptor(SnailPermissionInterceptor("存储权限", "用于获取手机相册图片，作为商品图片，素材图片，上传头像等")).request { _, allGranted ->
                    if (allGranted) {
                        // Only the image path forwards selectCount. For example, a Dart
                        // selectCount of 9 becomes the Int 9 here, and a missing one defaults to
                        // 1.
                        PictureSelectorUtil.getInstance()
                            .getImageSelector(
                                activity!!,
                                true,
                                selectCount.toInt(),
                                false,
                                compressSize.toInt(),
                                enableCrop,
                                cropWidth.toInt(),
                                cropHeight.toInt()
                            )
                            ?.forResult(ImagePickResultListener(methodResult))
                    }
                }
        }
    }

    /**
     * 体验账号提示
     */
    private fun showExperienceTipDialog() {
        // Without a host activity, no dialog can be built, so the request is dropped silently.
        if (activity == null) {
            return
        }
        // Only the positive button has a handler. Choosing it starts the demo sign-in, and the
        // negative button just closes the dialog.
        MaterialDialog.Builder(activity!!).title("温馨提示").content("是否退出当前登录账号，切换到体验版？").negativeText("取消")
            .positiveText("确定").onPositive { _, _ ->
                startExperience()
            }.show()
    }

    /**
     * 进入体验登录
     */
    fun startExperience() {
        // The demo account string is split on single spaces. For example, "a b" gives ["a", "b"],
        // while "a  b" with two spaces gives three parts and is rejected below.
        val accounts = if (!TextUtils.isEmpty(CustomApp.mDemoAccount)) {
            CustomApp.mDemoAccount.split(" ").toTypedArray ()
        } else {
            null
        }
        // Exactly two parts are needed: the first is passed as signIn's first argument and the
        // second as its third. An empty or malformed value returns before any dialog or request.
        if (accounts == null || accounts.size != 2) {
            return
        }
        // The progress dialog opens before the request. Its result, on the main thread, goes to
        // ExperienceObserver, which receives both this plugin and the activity.
        DialogHelper.showProgressDialog(activity, "请稍等～")
        NetApi.getInstance()
            .signIn(accounts[0], null, accounts[1], 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ExperienceObserver(this@SnailFlutterPlugin, activity))
    }

    // 获取默认门店
    internal fun getDefaultShop() {

        // The request runs on the io scheduler and the result is observed on the main thread by
        // DefaultShopObserver. Unlike most handlers, there is no activity null check here.
        NetApi.getInstance()
            .defaultShop
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DefaultShopObserver(this@SnailFlutterPlugin, activity))
    }

    /**
     * 显示签到弹窗
     */
    private fun showSignPopup(result: Result) {

        // Replying false when there is no activity still completes the Dart future.
        if (activity == null) {
            result.success(false)
            return
        }

        val popup = SignPopup(activity)
        // true is sent only from the popup's listener. If the popup closes without invoking it,
        // this method sends no reply.
        popup.setmSingListener {
            result.success(true)
        }
        // The popup is anchored to the activity's decor view, so it needs a live window.
        popup.showPopupWindow(activity!!.window.decorView, activity)
    }

    /**
     * Ids are turned into text with toString(), so Dart always receives strings for them. The name
     * falls back by role: for example, an empty truename for a store manager gives "店长", and for
     * anyone else "店员". Missing head image and sex become "" and 0.
     */
    private fun getNativePararms(): HashMap<String, Any> {
        return hashMapOf(
            "cv" to CustomApp.Client_Version.toString(),
            "token" to CustomApp.token.toString(),
            "user" to CustomApp.userId.toString(),
            "shop" to CustomApp.shopId.toString(),
            "store" to CustomApp.storeId.toString(),
            "baseUrl" to FinalConstant.url.url,
            "name" to if (!TextUtils.isEmpty(UserHelper.getUserInfo()?.truename)) UserHelper.getUserInfo()?.truename!!
            else if (UserHelper.isStoreManager()) "店长"
            else "店员",
            "company" to CustomApp.shopName,
            "headimg" to (UserHelper.getUserInfo()?.head_img_url ?: ""),
            "sex" to (UserHelper.getUserInfo()?.sex ?: 0)
        )
    }

    /**
     * 跳转积分商城
     */
    private fun toSignShop() {

        // Opens CustomApp.mCoinsMallUrl in-app through ActivityJump. The false flag is passed
        // through unchanged.
        if (activity == null) {
            return
        }
        ActivityJump.jumpUrl(activity, CustomApp.mCoinsMallUrl, false)
    }

    /**
     * Nullable user-info fields get defaults ("" or 0) so those keys never carry null. Phone, the
     * skip-shop flag and the location fields are passed as they are. It is internal and also
     * supplies the reply in refreshUserInfo.
     */
    internal fun getUserPararms(): HashMap<String, Any> {
        return hashMapOf(
            "truename" to (UserHelper.getUserInfo()?.truename ?: ""),
            "nickname" to (UserHelper.getUserInfo()?.nickname ?: ""),
            "headimg" to (UserHelper.getUserInfo()?.head_img_url ?: ""),
            "sex" to (UserHelper.getUserInfo()?.sex ?: 0),
            "phone" to UserHelper.getPhone(),
            "isBindWx" to (UserHelper.getUserInfo()?.is_bind_wx ?: 0),
            "isPersonalShop" to UserHelper.isSkipShopUser(),
            "province" to CustomApp.locationProvince,
            "city" to CustomApp.locationCity,
            "address" to CustomApp.locationAddress
        )
    }

    /**
     * The coroutine starts on the main thread so the progress dialog can be shown, switches to IO
     * for the request, then returns to main. On any failure the stored user info is left as is,
     * and Dart still gets a map built from the cached values.
     */
    private fun refreshUserInfo(result: Result) {
        GlobalScope.launch(Dispatchers.Main) {
            DialogHelper.showProgressDialog(activity)
            val data = withContext(Dispatchers.IO) {
                refreshUserInfoApiRequest()
            }
            // data?.code is null for a null response, and null never equals OK, so a missing
            // response skips the update.
            if (data?.code == BaseBean.CodeType.OK) {
                val userInfo = data.data
                if (userInfo != null) {
                    // The info is saved and applied before UserInfoRefresh is posted, so listeners
                    // that read UserHelper or CustomApp see the new values.
                    UserHelper.saveUserInfo(userInfo)
                    CustomApp.changeUserInfo(userInfo)
                    EventBus.getDefault().post(EventTags.UserInfoRefresh())
                }
            }

            DialogHelper.dismissProgressDialog()
            // This reply is sent on every path, exactly once, after the dialog is dismissed.
            result.success(getUserPararms())
        }
    }

    /**
     * Measuring inside flatMap defers the work until subscription, so it runs on the io scheduler.
     * Calling Observable.just(getTotalCacheSize(...)) directly would measure on the caller's
     * thread. The emitted 0 is only a trigger.
     */
    fun getCacheSize(result: Result) {
        if (activity == null) {
            result.notImplemented()
            return
        }
        Observable.just(0)
            .flatMap {
                Observable.just(DataCleanManager.getTotalCacheSize(activity))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CacheSizeObserver(result, activity))
    }

    fun clearCacheSize(result: Result) {
        if (activity == null) {
            result.notImplemented()
            return
        }
        // The X5 WebView cache is cleared right away on the calling thread, before either stream
        // is subscribed.
        QbSdk.clearAllWebViewCache(activity, true)

        // This is the server-side clear. It is a stream that sends nothing until zip subscribes to
        // it below.
        val apiCache =
            NetApi.getInstance()
                .moduleTwo()
                .clearCache()

        // Local caches are cleared first and then measured, so the size reported to Dart is what
        // remains after clearing. All of this runs on the io scheduler.
        val appCache = Observable.just(0)
            .flatMap {
                DataCleanManager.clearAllCache(activity)
                Observable.just(DataCleanManager.getTotalCacheSize(activity))
            }

        // zip emits only after both the server-side clear and the local clear have produced a
        // value. An error from either source is passed to ClearCacheObserver instead
        // of a size.
        Observable.zip(
            apiCache,
            appCache
        ) { apiCacheEntity, appCacheSize ->
            ClearCacheSizeZipper(apiCacheEntity, appCacheSize)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ClearCacheObserver(result, activity))
    }

    private fun showLogoutDialog() {

        if (activity == null) {
            return
        }
        CommonDialog(activity)
            .setTitle("温馨提示")
            .setContent("是否退出登录 ?")
            .setRightButtonText("退出登录")
            .setLeftButtonText("再想想")
            .setDialogCallBack(object : CommonDialog.CommonDialogCallBack {
                // The right button ("退出登录") triggers this callback. The left button's callback is
                // empty, so it only closes the dialog.
                override fun entryCallBack(tag: String, input: String) {
                    logout()
                }

                override fun cancelCallBack(tag: String, input: String) {

                }
            })
            .showDialog()
    }

    /**
     * 退出登录
     */
    private fun logout() {
        // The steps run in order: end the session through CustomApp.outLogin, open the sign-in
        // screen in a new task with the top cleared, then finish this activity so the Flutter host
        // does not stay behind it.
        if (activity == null) {
            return
        }

        CustomApp.outLogin(activity)

        //跳转到登录页面
        ARouter.getInstance().build("/USER/SignInActivity")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation()
        activity?.finish()
    }

    private fun showUpdateDialog() {
        if (activity == null) {
            return
        }
        // Runs the update check with the activity as context. isCheck(true) is passed through
        // unchanged.
        UpdateUtils
            .with(activity!!)
            .isCheck(true)
            .getNewVersion()
    }

    /**
     * 消息通知是否开启
     */
    private fun getNoticeStatus(): Boolean {
        // Returning false without an activity means Dart cannot tell "notifications off" from "no
        // host".
        if (activity == null) {
            return false
        }
        val notificationManagerCompat = NotificationManagerCompat.from(activity!!)
        // This reflects the app-level notification switch in system settings.
        return notificationManagerCompat.areNotificationsEnabled()
    }

    /**
     * The arguments are read before the activity check. A missing kind or out_id becomes 0, and
     * toInt() truncates large values: for example, a Long of 4294967297 becomes 1. The result is
     * never replied to.
     */
    private fun printTicket(call: MethodCall, result: Result) {
        val kind = call.argument<Number>("kind") ?: 0
        val out_id = call.argument<Number>("out_id") ?: 0

        if (activity == null) {
            return
        }
        val helper = AutoPrintHelper.with(activity!!)
        // A helper is obtained and init() is called on every request, before printTicket.
        helper.init()
        helper.printTicket(kind.toInt(), out_id.toInt())
    }

    private fun updateHomeMessage() {
        EventBus.getDefault().post(EventTags.HomeMessageRefreshV1())
    }

    /**
     * A missing track name becomes "flutter_click" and missing properties become an empty map, so
     * an event is always recorded.
     */
    private fun taDataSend(call: MethodCall) {
        if (activity == null) {
            return
        }

        val track = call.argument<String>("track") ?: "flutter_click"
        val properties = call.argument<Map<String, Any>>("properties") ?: hashMapOf()
        AnalysisHelper
            .with(activity!!)
            .track(track, properties)
    }

    private fun flutterNetError(call: MethodCall) {
        if (activity == null) {
            return
        }
        // argument<Int> is a cast, so errorCode and code must fit in 32 bits. The codec would
        // deliver a larger value as Long.
        val error_code = call.argument<Int>("errorCode") ?: 0
        val code = call.argument<Int>("code") ?: 0
        // Each listed code maps to one native action. Unlisted codes, including the default 0 and
        // 1008, do nothing.
        when (error_code) {
            1001 -> {
                // 1001 wraps a synthetic BaseEntity with code 1001 in an ErrorResponse, so
                // NetErrorDialogHelper handles it as if it came from a network reply.
                val response = BaseEntity<Any>(code = 1001)
                activity?.let {
                    NetErrorDialogHelper.getInstance(it)
                        .dealNetError(ErrorResponse(response, true))
                }
            }
            // Codes 1002 and 1004 to 1007 open fixed ARouter routes without passing the activity
            // as context.
            1002 -> {
                ARouter.getInstance().build("/USER/AdvancedExperienceActivity").navigation()
            }
            1003 -> {
                activity?.let {
                    ActivityJump.jumpUrl(it, Constant.URL_CAT_BOX_TIP, false)
                }
            }
            1004 -> {
                ARouter.getInstance().build("/USER/CertificationActivity").navigation()
            }
            1005 -> {
                ARouter.getInstance().build("/USER/UserInfoActivity").navigation()
            }
            1006 -> {
                ARouter.getInstance().build("/COMMON/SplashActivity").navigation()
            }
            1007 -> {
                ARouter.getInstance().build("/SaaS/AddShopActivity").navigation()
            }
            1009 -> {
                activity?.let {
                    ActivityJump.jumpToBuyService(it, 0)
                }
            }
        }
    }

    private fun sendHomeTopNotice(call: MethodCall) {
        // A missing showTop is sent as false.
        val showTop = call.argument<Boolean>("showTop") ?: false
        EventBus.getDefault().post(EventTags.HomeShowTop(showTop))
    }

    /**
     * Without an activity this replies notImplemented. Otherwise the call goes to the getTaParams
     * overload that takes this plugin and result, inside a coroutine on the main dispatcher.
     */
    private fun getTaParams(result: Result) {
        if (activity == null) {
            result.notImplemented()
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            getTaParams(this@SnailFlutterPlugin, result)
        }
    }

    /**
     * The same event type carries true for "snail_show_left_drawer" and false for
     * "snail_dismiss_left_drawer".
     */
    private fun sendHomeDrawer(show: Boolean) {
        EventBus.getDefault().post(EventTags.HomeShowDrawer(show))
    }

    /**
     * Returns without replying when there is no activity. The Result and the EventBus registration
     * are set up on both payment paths, and only a WXPayResultEvent clears them.
     */
    private fun paySnail(call: MethodCall, reuslt: Result) {
        if (activity == null) {
            return
        }
        mResult = reuslt
        // The isRegistered guard matters because EventBus throws if the same subscriber with
        // @Subscribe methods is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Only the exact value "alipay" selects Alipay. Any other value, including a missing one,
        // takes the WeChat path.
        val for_ = call.argument<String>("for_") ?: ""
        val payInfoJson = call.argument<String>("payInfo") ?: ""
        val gson = GsonFactory.getSingletonGson()
        gson.serializeNulls()
        // Gson returns null for an empty payInfo string, and that null is passed to PayUtil as it
        // is.
        val payInfo = gson.fromJson(payInfoJson,PayInfo::class.java)
        DebugTips.e("payInfoJson-$payInfoJson")

        if ("alipay" == for_) {
            // Alipay replies through AlipayResultObserver directly. WeChat sends no reply here;
            // its answer comes from wxPayResult when the result event arrives.
            PayUtil.payFromAlipay(activity, payInfo).subscribe(AlipayResultObserver(reuslt,activity))
        } else {
            PayUtil.payFromWx(activity, payInfo)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wxPayResult(event: WXPayResultEvent) {
        // Replies true only when the WeChat response code is ERR_OK. Clearing mResult and
        // unregistering makes this a one-shot handler, and an event with no pending Result is
        // ignored through the safe call.
        mResult?.success(event.code == BaseResp.ErrCode.ERR_OK)
        mResult = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun showAuth(result: Result) {
        // The map allows null values, so missing shop info is sent to Dart as null for both type
        // and powers.
        val authInfo = HashMap<String, Any?>(2)
        authInfo.put("type",UserHelper.getShopsInfo()?.type)
        authInfo.put("powers",UserHelper.getShopsInfo()?.powers)
        result.success(authInfo)
    }

    private fun snailRefresh(call: MethodCall) {

        val key = call.argument<String>("key") ?: ""
        // Each known key is translated into the native refresh events for it, and unknown keys are
        // ignored. No reply is sent.
        when (key) {
            "productAddSuccess" -> {
                EventBus.getDefault().post(EventTags.ProductRefresh(false))
            }
            "near_expired" -> {
                EventBus.getDefault().post(EventTags.NearExpiredRefresh())
                EventBus.getDefault().post(EventTags.HomeMessageRefresh())
            }
            "cashSuccess" -> {
                EventBus.getDefault().post(EventTags.MemberDetailsCashSuccess())
                EventBus.getDefault().post(EventTags.CashHomeRefresh())
                EventBus.getDefault().post(EventTags.MemberShppingCardListRefresh())
                // After its three events are posted, a successful cash payment also resets the
                // shared cash cart to 0, 0.
                Constant.resetCashCart(0, 0)
            }
            "orderRefundSuccess" -> {
                EventBus.getDefault().post(EventTags.CustomerListEvent())
            }
            "cosmetology" -> {
                EventBus.getDefault().post(EventTags.TaskRefresh())
            }
            "productBrandSuccess" -> {
                val argument = call.argument<String>("argument") ?: ""
                val gson = GsonFactory.getSingletonGson()
                gson.serializeNulls()
                // A missing argument becomes "", for which Gson returns null, so
                // ProductBrandChoose is then posted with a null brand.
                val brandBean = gson.fromJson(argument, BrandBean.ListBean::class.java)
                EventBus.getDefault().post(EventTags.ProductBrandChoose(brandBean))
            }
            "wxOrderRefundSuccess" -> {
                EventBus.getDefault().post(EventTags.WxOrderRefundRefresh())
            }
        }
    }

    private fun snailAppointmentProject(call: MethodCall) {
        val task_projects = call.argument<List<*>>("task_projects")
        val gson = GsonFactory.getSingletonGson()
        val jsonArray = gson.toJson(task_projects)
        // The toJson/fromJson round trip turns the codec's plain maps into TaskProjectEntity
        // objects. The type token keeps the generic element type. A missing task_projects
        // serializes to "null", so a null list is posted.
        val tasksList = gson.fromJson<List<TaskProjectEntity>>(
            jsonArray,
            TaskProjectTypeToken().getType()
        )
        DebugTips.e("--------->" + tasksList?.toString())
        // Listeners receive whatever the round trip produced, including a null list.
        EventBus.getDefault().post(EventTags.TaskProjectChoose(tasksList))
    }

    private fun snailEnterApp(call: MethodCall) {
        // The call's arguments are not read. The home screen is opened with CLEAR_TOP whether or
        // not the request succeeds, and shop info is saved only on success.
        GlobalScope.launch(Dispatchers.Main) {
            DialogHelper.showProgressDialog(activity)
            val entity = withContext(Dispatchers.IO) {
                enterAppApiRequest(false, true)
            }
            if (entity.isSuccessWithData()) {
                // The !! relies on isSuccessWithData() having confirmed that data is present.
                UserHelper.saveCurrentShopInfo(entity.data!!)
            }
            DialogHelper.dismissProgressDialog()
            ARouter.getInstance().build("/COMMON/AppHomeActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation()
        }
    }

    private fun snailCallPhone(call: MethodCall) {
        if (activity == null) {
            return
        }
        // A missing phone is passed on as an empty string.
        val phone = call.argument<String>("phone") ?: ""
        ActivityJump.callPhone(activity, phone)
    }

    private fun getLocalString(call: MethodCall, methodResult: Result) {
        val key = call.argument<String>("key") ?: ""
        // Only "auth_tip" replies. Any other key gets no reply at all, not even notImplemented.
        when (key) {
            "auth_tip" -> {
                methodResult.success(Constant.getTipEntity().authTip)
            }
        }
    }

    private fun snailSunmi(call: MethodCall, result: Result) {
        val key = call.argument<String>("key") ?: ""
        when (key) {
            "openCashBox" -> {
                try {
                    // This does nothing until the default printer callback has set mSunmiSdk. A
                    // RemoteException from the printer service is logged, not rethrown. Neither
                    // branch replies.
                    mSunmiSdk?.cashDrawerApi()?.open(null)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
            "viceScreen" -> {
                val cart = call.argument<String>("cart") ?: ""
                // The cart JSON is parsed into CashCartInfo. The total is shown on the secondary
                // screen as "¥" plus NumberUtils.saveTwo's text, and the same entity is also
                // posted for native listeners.
                val entity = GsonFactory.getSingletonGson().fromJson<CashCartInfo>(
                    cart,
                    CashCartInfo::class.java
                )
                mSunMiUtils?.sendText(
                    "总金额：",
                    String.format("¥%s", NumberUtils.saveTwo(entity.total_price))
                )
                EventBus.getDefault().post(EventTags.RefreshViceScreen(entity))
            }
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // This also runs after a configuration change through
        // onReattachedToActivityForConfigChanges, so Sunmi setup is repeated then.
        activity = binding.activity
        if (SunMiUtils.isSunMiT1(false)) {
            initSunmi()
        }
    }


    /**
     * SunMiUtils is created right away, while the printer arrives later through onDefPrinter. The
     * list callback is ignored, and exceptions from the SDK are only logged, so setup failure
     * leaves both printer fields unusable without crashing.
     */
    private fun initSunmi() {
        if (activity == null) {
            return
        }
        mSunMiUtils = SunMiUtils(activity)
        try {
            PrinterSdk.getInstance().getPrinter(activity, object : PrinterSdk.PrinterListen {
                override fun onDefPrinter(printer: PrinterSdk.Printer) {
                    mSunmiSdk = printer
                }

                override fun onPrinters(list: List<PrinterSdk.Printer>) {

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onDetachedFromActivityForConfigChanges() {
        // A configuration change is treated as a full detach, so the printer is released and then
        // obtained again on reattach.
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        // PrinterSdk is destroyed only if a default printer was obtained. PrintUtils is released
        // every time, and activity is cleared last.
        if (mSunmiSdk != null) {
            PrinterSdk.getInstance().destroy()
            mSunmiSdk = null
        }
        if (mSunMiUtils != null) {
            mSunMiUtils = null
        }
        if (SunMiUtils.isSunMiT1()) {
            EventBus.getDefault().post(EventTags.RefreshViceScreen())
        }
        PrintUtils.destory()
        activity = null
    }
}

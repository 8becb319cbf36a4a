/*
 * Runs the one-time setup of third-party SDKs and app-wide device fields, driven from
 * initAfterAgreePrivacy. That method fills CustomApp's device and version fields first, then calls
 * each SDK setup step in a fixed order. All steps sit inside one try block, so the first exception
 * stops the remaining steps and is only printed. The SDK setups read shared state from CustomApp,
 * such as the device model and the application instance, rather than from fields of this class.
 * Each call to with builds a fresh instance, so the repeat-run guard lives in
 * CustomApp.Client_Version, not here.
 */
package com.snail.shop.common.util

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.HonorRegister
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.register.MiPushRegister
import com.alibaba.sdk.android.push.register.OppoRegister
import com.alibaba.sdk.android.push.register.VivoRegister
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.MapsInitializer
import com.amap.api.services.core.ServiceSettings
import com.arialyy.aria.core.Aria
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.DebugTips
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostSetupOptions
import com.idlefish.flutterboost.FlutterBoostUtils
import com.snail.shop.common.arouter.SnailFlutterBoostDelegate
import com.snail.shop.common.util.mini.MiniHelper
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI

import io.flutter.embedding.engine.FlutterEngine

class ProtocolHelper private constructor(val context: Context) {
    fun initAfterAgreePrivacy() {
        try {
            // A non-empty Client_Version is taken to mean setup already ran, so later calls log
            // and return without touching any SDK again.
            if (!TextUtils.isEmpty(CustomApp.Client_Version)) {
                DebugTips.d(TAG, "is init third")
                return
            }
            DebugTips.d(TAG, "init third")
            // Must run before initBugly, which reports the CustomApp.deviceModel set here; an
            // exception in any later step, such as a null from MiniHelper.with, skips every step
            // after it.
            initConstant()
            initUMeng()
            initJPush()
            initBugly()
            initAMap()
            initX5()
            initMiniApp()
            initFlutter()
            Aria.init(context.applicationContext)
            com.snail.shop.common.util.AnalysisHelper.with(context).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initConstant() {
        CustomApp.deviceModel = Build.MODEL
        CustomApp.deviceCarrier = Build.MANUFACTURER
        CustomApp.OSVersion = "Android " + Build.VERSION.RELEASE
        CustomApp.AppVersion = getVersion(context)
        CustomApp.configClientVersion()
    }

    /**
     * Returns the versionName from the package manager, or an empty string when the name is null
     * or the lookup throws.
     */
    private fun getVersion(context: Context): String {
        var version = ""
        try {
            val versionName: String? = context.packageManager.getPackageInfo(
                context.packageName, 0
            ).versionName
            if (versionName != null) {
                version = versionName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return version
    }

    private fun initUMeng() {
        UMShareAPI.get(context)
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "")
        UMConfigure.setLogEnabled(false)
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "")
        PlatformConfig.setWXFileProvider("com.calritia.snailshop.fileprovider")
    }

    private fun initJPush() {
        PushServiceFactory.getCloudPushService().register(context, object : CommonCallback {
            override fun onSuccess(s: String?) {
            }

            override fun onFailed(s: String, s1: String) {
            }
        })
        // 小米推送
        MiPushRegister.register(CustomApp.getInstance(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY")

        // 华为推送
        HuaWeiRegister.register(CustomApp.getInstance())

        // vivo推送
        VivoRegister.register(CustomApp.getInstance())

        // oppo推送
        OppoRegister.register(CustomApp.getInstance(), "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")

        HonorRegister.register(CustomApp.getInstance())

        // NotificationChannel exists only from API 26, so older devices skip channel creation.
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            val channelId = "1"
            val channelName = "蜗牛小店"
            val importance = NotificationManager.IMPORTANCE_HIGH
            createNotificationChannel(notificationManager, channelId, channelName, importance)
        }
    }

    /**
     * Builds a channel with the given id, name and importance; when the manager is null, the
     * channel is built but never registered, and no error is raised.
     */
    private fun createNotificationChannel(notificationManager: NotificationManager?, channelId: String, channelName: String, importance: Int) {
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.description = "你收到了一条通知"
        notificationManager?.createNotificationChannel(channel)
    }

    private fun initBugly() {
        CrashReport.initCrashReport(context, Constant.BUGLY_APP_ID, false)
        CrashReport.setIsDevelopmentDevice(context, false)
        CrashReport.setDeviceModel(context, CustomApp.deviceModel)
    }

    private fun initAMap() {
        // Marks the privacy notice as shown and accepted for the map, location and search modules,
        // one pair of calls per module.
        MapsInitializer.updatePrivacyShow(context, true, true)
        MapsInitializer.updatePrivacyAgree(context, true)
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)
        ServiceSettings.updatePrivacyShow(context, true, true)
        ServiceSettings.updatePrivacyAgree(context, true)
    }

    private fun initX5() {
        QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
            }

            override fun onViewInitFinished(b: Boolean) {
                DebugTips.d(java.lang.String.format(" onViewInitFinished is %s", b))
            }
        })
        QbSdk.disableSensitiveApi()
    }

    private fun initMiniApp() {
        // The !! throws if MiniHelper.with returns null, and the outer try in
        // initAfterAgreePrivacy then skips initFlutter and the later steps.
        MiniHelper.with(context)!!.initMiniApp()
    }

    private fun initFlutter() {
        // The cast requires the application context to be an Application; otherwise a
        // ClassCastException ends the setup through the outer catch.
        FlutterBoost.instance().setup(context.applicationContext as Application, SnailFlutterBoostDelegate(),
            { engine: FlutterEngine? -> DebugTips.e("FlutterBoost-onStart:$engine") },
            FlutterBoostSetupOptions.Builder().shouldOverrideBackForegroundEvent(true).build()
        )
        FlutterBoostUtils.setDebugLoggingEnabled(false)
        initFlutterImageLoader()
    }

    private fun initFlutterImageLoader() {
    }

    companion object {
        private const val TAG = "ProtocolHelper"

        @JvmStatic
        fun with(context: Context): ProtocolHelper {
            return ProtocolHelper(context)
        }
    }
}

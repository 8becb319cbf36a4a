/*
 * Sets up an in-app applet SDK and launches applets from the host app. initMiniApp must run before
 * any launch: it configures the applet store, the loading page class, the capsule and the menu
 * visibility, then registers SnailMiniApi and a no-animation transition. launchMiniApp(entity)
 * copies the entity's path and query into a map and hands off to launchMiniApp(key, arguments).
 * For the shopping-mall key only, that method first asks the server whether the mall may be
 * opened, and stops with a toast or an authorization dialog when the answer is no. It then starts
 * the applet in single-process, single-task mode.
 */
package com.snail.shop.common.util.mini

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.utils.DebugTips
import com.calritia.snailshop.utils.ToastUtils
import com.syvonix.lib.applet.anim.NoneAnim
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.FinclipEntity
import com.snail.shop.bean.ResultEntity
import com.snail.shop.common.custom.dialog.CommonOldTipDialog
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * 小程序辅助类
 */
class MiniHelper private constructor(val context: Context) {

    /**
     * Each call to with returns a new helper, so mEntity belongs only to the instance that set it.
     */
    companion object {
        @JvmStatic
        fun with(context: Context): MiniHelper {
            return MiniHelper(context)
        }
    }

    private var mEntity: FinclipEntity? = null

    fun initMiniApp() {
        // Returns when isFinAppProcess reports the current process as the applet process, so setup
        // and API registration happen only outside that process.
        if (FinAppClient.isFinAppProcess(context)) return
        val storeConfigs = ArrayList<FinStoreConfig>()
        val finStoreConfig =
            FinStoreConfig(
                "YOUR_FINCLIP_SDK_KEY",
                "YOUR_FINCLIP_SDK_SECRET",
                "https://api.finclip.com",
                "",
                "",
                "",
                "MD5"
            )
        storeConfigs.add(finStoreConfig)
        val uiConfig = FinAppConfig.UIConfig()
        uiConfig.setLoadingLayoutCls(SnailLoadingPage::class.java)
        val capsuleConfig = FinAppConfig.UIConfig.CapsuleConfig()
        capsuleConfig.capsuleCornerRadius = 16f
        uiConfig.capsuleConfig = capsuleConfig
        uiConfig.isHideTransitionCloseButton = true
        uiConfig.isHideBackHome = false
        uiConfig.isHideForwardMenu = true
        uiConfig.isHideSettingMenu = true
        uiConfig.isHideFeedbackAndComplaints = true
        uiConfig.isHideDebugMenu = true
        val splashConfig = FinAppConfig.Builder()
            .setAppletDebugMode(FinAppConfig.AppletDebugMode.appletDebugModeDisable)
            .setFinStoreConfigs(storeConfigs)
            .setUiConfig(uiConfig)//设置UI配置
            .build()
        // Init is given the application instance rather than the caller's context. The callbacks
        // only log, so a failed init does not stop the two registration calls below.
        FinAppClient.init(CustomApp.getInstance(), splashConfig!!, object : FinCallback<Any> {
            override fun onSuccess(result: Any?) {
                DebugTips.i("FinSDK初始化成功")
            }

            override fun onError(code: Int, error: String) {
                DebugTips.e("FinSDK初始化失败")
            }

            override fun onProgress(status: Int, error: String) {
            }
        })
        // These calls run right after init is called, without waiting for onSuccess.
        FinAppClient.extensionApiManager.registerApi(SnailMiniApi(context))
        FinAppClient.appletApiManager.setActivityTransitionAnim(NoneAnim)
    }

    fun launchMiniApp(entity: FinclipEntity) {
        mEntity = entity

        val map = HashMap<String, String>()
        map["path"] = entity.path
        map["query"] = entity.query
        launchMiniApp(entity.app_id, map)
    }

    fun launchMiniApp(key: String, arguments: Map<String, String>?) {
        // Runs on Main so the toast, the dialog and startApplet happen on the UI thread, while the
        // network request is moved to IO below.
        GlobalScope.launch(Dispatchers.Main) {
            // Only the shopping-mall key goes through the server check; every other key goes
            // straight to the launch code.
            if (key == MiniConstant.miniShoppingMall()) {
                val result = withContext(Dispatchers.IO) {
                    val rev: BaseEntity<ResultEntity> = try {
                        ApiManager.getSaaSModule().getAvailablePurchaseMall()
                    } catch (t: Throwable) {
                        // On any throwable the error is logged and reported, turned into an error
                        // response and posted as ErrorEvent 10001. That response is returned as
                        // the result, so the check after withContext ends the launch.
                        Timber.e(t)
                        CrashReport.postCatchedException(t)
                        val e = ApiException.build(t)
                        val response = e.toResponse<ResultEntity>()
                        EventBus.getDefault().post(
                            ErrorEvent.make(10001)
                                .setMessageData(ErrorResponse(response, false, true))

                        )
                        return@withContext response
                    }
                    checkResponseError(rev)
                    // A server-side error is posted with an extra true flag compared with the
                    // exception path; the response is still returned and rejected below.
                    if (rev.isError) { //服务器返回错误时分发错误事件
                        EventBus.getDefault().post(
                            ErrorEvent.make(10001)
                                .setMessageData(ErrorResponse(rev, false, true, true))
                        )
                    }
                    rev
                }
                // Any failure, or a success without data, ends the launch here with nothing shown;
                // error UI is left to whoever handles the posted ErrorEvent.
                if (!result.isSuccessWithData) {
                    return@launch
                }
                val resultEntity = result.data
                resultEntity?.let {
                    // reason_code 2 shows notice, or a fixed fallback text, as a toast;
                    // reason_code 1 opens the authorization dialog. Any other code, for example 0,
                    // or null data, falls through to the launch.
                    if (resultEntity.reason_code == 2) {
                        val notice = resultEntity.notice ?: "仅店长可使用"
                        ToastUtils.showSingleToast(notice)
                        return@launch
                    }
                    if (resultEntity.reason_code == 1) {
                        showAuthDialog(resultEntity.notice)
                        return@launch
                    }
                }

            }
            // 以单进程、单任务模式启动小程序
            val request = IFinAppletRequest.fromAppId(key)
            request.processMode = IFinAppletRequest.ProcessMode.SINGLE
            request.taskMode = IFinAppletRequest.TaskMode.SINGLE
            // Only the "path" and "query" entries are copied; other keys are dropped, and null
            // arguments launch with empty start params.
            val params= HashMap<String,String>()
            if (arguments != null) {
                for (mutableEntry in arguments.entries.iterator()) {
                    if (mutableEntry.key=="path"){
                        params[mutableEntry.key] = mutableEntry.value
                    }
                    if (mutableEntry.key=="query"){
                        params[mutableEntry.key] = mutableEntry.value
                    }
                }
            }
            request.setStartParams(params)
            FinAppClient.appletApiManager.startApplet(
                context,
                request, object : FinCallback<String> {
                    override fun onSuccess(result: String?) {
                    }

                    override fun onError(code: Int, error: String) {
                    }

                    override fun onProgress(status: Int, error: String) {
                    }

                }
            )
        }
    }

    /**
     * Uses the parameter context, not the field, to choose the branch. Inside the applet process
     * it brings forward the FinAppHomeActivity that holds the current applet; elsewhere the applet
     * API manager does it. A null applet id is replaced so that both calls get a non-null id.
     */
    fun moveTaskToFront(context: Context) {
        var appId = FinAppClient.appletApiManager.currentAppletId
        if (appId==null){
            appId = ""
        }
        if (FinAppClient.isFinAppProcess(context)) {
            (FinAppProcessClient.getAppletProcessActivity(appId) as? FinAppHomeActivity)?.moveTaskToFront()
        } else {
            FinAppClient.appletApiManager.moveTaskToFront(appId)
        }
    }


    /**
     * Shows the dialog only when the stored context is an Activity that is not destroyed;
     * otherwise the call does nothing.
     */
    fun showAuthDialog(notice: String?) {
        if (context is Activity && !context.isDestroyed) {
            CommonOldTipDialog.builder()
                .title("温馨提示")
                .content(notice ?: "")
                .btnList("关闭", "去提交")
                .btnClick(object : CommonOldTipDialog.BtnClick {
                    override fun onClick(position: Int, item: String) {
                        // Matches the clicked button by its label, so this text must stay the same
                        // as the second entry in btnList.
                        if (item == "去提交") {
                            ARouter.getInstance()
                                .build("/USER/CertificationActivity")
                                .withBoolean("BOOLEAN1", true)
                                .navigation()
                        }
                    }
                })
                .build().show(context.fragmentManager, "")
        }
    }
}

/*
 * Wraps the WeChat open SDK for OAuth login and for opening mini programs. Each instance creates
 * and registers its own IWXAPI at construction, checks that WeChat is installed before each
 * request, and unregisters in release().
 */
package com.snail.shop.common.util

import android.content.Context
import com.calritia.snailshop.utils.ToastUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

// 注意在页面销毁处必须调用 release() 方法来清除使用该类调用的第三方类
class LoginHelper(val context: Context) {
    private var wxApi: IWXAPI? = null

    // 注册微信
    init {
        // The last argument turns on the SDK's check of the app signature; the application context
        // is used so that the API does not hold the screen's context.
        wxApi = WXAPIFactory.createWXAPI(context.applicationContext, "YOUR_WX_APP_ID", true)
        wxApi?.registerApp("YOUR_WX_APP_ID")
    }

    fun loginByWx() {
        // When the API is missing or WeChat is not installed, the user sees a toast and no request
        // is sent.
        if (wxApi == null || !wxApi!!.isWXAppInstalled) {
            ToastUtils.showSingleToast("您还没有安装微信")
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // WeChat returns this state in the auth response, so whatever handles the response can
        // match it to this request.
        req.state = "wechat_sdk_login_snail"
        wxApi?.sendReq(req)
    }

    /**
     * path defaults to an empty string, which leaves the page choice to the mini program.
     */
    fun launchMiniProgram(userName: String, path: String = "") {
        if (wxApi == null || !wxApi!!.isWXAppInstalled) {
            ToastUtils.showSingleToast("您还没有安装微信")
            return
        }
        val req = WXLaunchMiniProgram.Req().also {
            it.userName = userName
            it.path = path
            // 正式版小程序
            it.miniprogramType = 0
        }
        wxApi?.sendReq(req)
    }

    fun release() {
        // After this the instance should not be used for further requests.
        wxApi?.unregisterApp()
    }
}

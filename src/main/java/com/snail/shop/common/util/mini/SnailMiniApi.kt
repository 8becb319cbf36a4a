/*
 * Bridges named calls from an embedded mini program to native app features: tokens, user data,
 * in-app navigation, the clipboard, payment, and jumps to WeChat or Alipay mini programs. The host
 * calls invoke with one of the names from apis(), and invoke hands it to a private handler. Most
 * handlers answer at once through the given ICallback, usually wrapping the payload under "data"
 * with miniParams. A WeChat mini program launch and WeChat Pay finish later: the handler stores
 * the callback in mCallback and registers this object on the default EventBus, then the matching
 * @Subscribe method answers, clears mCallback and unregisters.
 */
package com.snail.shop.common.util.mini

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.bean.PayInfo
import com.calritia.snailshop.event.WXEntryResultEvent
import com.calritia.snailshop.event.WXPayResultEvent
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.ClipUtls
import com.calritia.snailshop.utils.DebugTips
import com.calritia.snailshop.utils.PayUtil
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.hjq.gson.factory.GsonFactory
import com.snail.shop.common.util.LoginHelper
import com.snail.shop.common.util.UserHelper
import com.snail.shop.componets.app.AnalysisActivityCallback
import com.snail.shop.componets.app.SchemeJump
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class SnailMiniApi(context: Context) : BaseApi(context) {

    /**
     * Event names the mini program sends; each appears both in apis() and as a branch in invoke,
     * so a new name must be added in both places.
     */
    companion object {
        //token
        private const val TOKEN = "getAccessToken"

        //token
        private const val TOKEN_BRAND = "getAppToken"

        //user
        private const val USER_INFO = "getAppUserInfo"

        //native jump
        private const val NATIVE_JUMP = "navigate2AppPage"

        //clipboard
        private const val CLIPBOARD = "setClipboard"

        //pay order
        private const val PAY_ORDER = "payOrder"

        //appSystemInfo
        private const val APP_SYSTEM_INFO = "getAppSystemInfo"

        //navigate to weChatMini
        private const val NAVIGATE_TO_WX_MINI = "navigateToWechatMiniProgram"

        //navigate to AliMini
        private const val NAVIGATE_TO_ALI_MINI = "navigateToAliMiniProgram"
    }

    /**
     * Callback waiting for an asynchronous result; only one is held, so a second payOrder or
     * navigateToWxMini before the first result replaces it.
     */
    var mCallback: ICallback? = null

    override fun apis(): Array<String> {
        return arrayOf(
            TOKEN,
            TOKEN_BRAND,
            USER_INFO,
            NATIVE_JUMP,
            CLIPBOARD,
            PAY_ORDER,
            APP_SYSTEM_INFO,
            NAVIGATE_TO_WX_MINI,
            NAVIGATE_TO_ALI_MINI
        )
    }

    /**
     * Unknown names reach the else branch and fail; NATIVE_JUMP and CLIPBOARD never call the
     * callback at all.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            TOKEN -> {
                getAccessToken(callback)
            }
            TOKEN_BRAND -> {
                getAppToken(callback)
            }
            USER_INFO -> {
                getAppUserInfo(callback)
            }
            NATIVE_JUMP -> {
                navigate2AppPage(param)
            }
            CLIPBOARD -> {
                setClipboard(param)
            }
            PAY_ORDER -> {
                payOrder(param, callback)
            }

            APP_SYSTEM_INFO -> {
                getAppSystemInfo(callback)
            }

            NAVIGATE_TO_WX_MINI -> {
                navigateToWxMini(param, callback)
            }

            NAVIGATE_TO_ALI_MINI -> {
                navigateToAliMini(param, callback)
            }

            else -> {
                callback.onFail()
            }
        }
    }


    private fun navigateToAliMini(param: JSONObject, callback: ICallback) {
        // opt gives null for a missing key and as? drops non-string values, so both {} and
        // {"appId":123} yield an empty appId.
        val appId = param?.opt("appId") as? String ?: ""
        val page = param?.opt("page") as? String ?: ""

        // Returns without any reply when the top of the activity stack is not an Activity.
        val activity =
            AnalysisActivityCallback.activityStack.lastElement() as? Activity ?: return
        SchemeJump.toAliMiniApp(activity, appId, page)
    }

    private fun navigateToWxMini(param: JSONObject, callback: ICallback) {
        val originId = param?.opt("originId") as? String ?: ""
        val path = param?.opt("path") as? String ?: ""

        val activity =
            AnalysisActivityCallback.activityStack.lastElement() as? Activity ?: return
        // Registration happens before the launch so the result event can reach wxMiniResult; the
        // isRegistered check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCallback = callback
        val loginHelper = LoginHelper(activity)
        loginHelper.launchMiniProgram(originId, path)
        loginHelper.release()
    }

    /**
     * Delivered on the main thread. Only a SendAuth.Resp produces a reply, e.g.
     * {"data":{"result":"<code>"}}; for any other response the subscriber still unregisters but
     * mCallback is left set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wxMiniResult(event: WXEntryResultEvent) {
        moveTaskToFront()
        if (event.resp is SendAuth.Resp) {
            val res = JSONObject()
            res.put("result", (event.resp as SendAuth.Resp).code)
            mCallback?.onSuccess(miniParams(res))
            mCallback = null
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Wraps a payload one level down, e.g. {"token":"t"} becomes {"data":{"token":"t"}}.
     */
    fun miniParams(params: JSONObject): JSONObject {
        return JSONObject().put("data", params)
    }

    private fun getAccessToken(callback: ICallback) {
        val token = JSONObject()
        token.put("token", CustomApp.token)
        callback.onSuccess(miniParams(token))
    }

    /**
     * Unlike the other replies this one is not wrapped by miniParams, so the fields sit at the top
     * level.
     */
    private fun getAppToken(callback: ICallback) {
        val token = JSONObject()
        token.put("token", CustomApp.token)
        token.put("token-type", "snail-app")
        token.put("client-version", CustomApp.Client_Version)
        callback.onSuccess(token)
    }

    private fun getAppUserInfo(callback: ICallback) {
        val userInfo = JSONObject()
        // Shop and store ids are sent as strings; the phone number is sent twice, under "mobile"
        // and "phone".
        userInfo.put("shop", UserHelper.getShopId().toString())
        userInfo.put("store", UserHelper.getStoreId().toString())
        userInfo.put("user_id", UserHelper.getUserid())
        // org.json removes a key when put is given null, so without user info the username,
        // nickname and photo keys are simply absent.
        userInfo.put("username", UserHelper.getUserInfo()?.truename)
        userInfo.put("mobile", UserHelper.getPhone())
        userInfo.put("address", UserHelper.getStoreAddress())
        userInfo.put("nickname", UserHelper.getUserInfo()?.nickname)
        userInfo.put("photo", UserHelper.getUserInfo()?.head_img_url)
        userInfo.put("phone", UserHelper.getPhone())
        callback.onSuccess(miniParams(userInfo))
    }

    private fun getAppSystemInfo(callback: ICallback) {
        val data = JSONObject()
        data.put("cv", CustomApp.Client_Version)
        callback.onSuccess(miniParams(data))
    }


    private fun navigate2AppPage(param: JSONObject) {
        val page_name = param?.opt("page_name") as? String ?: ""
        // Only an Int value is accepted; a long or a string such as "5" falls back to 0.
        val out_id = param?.opt("out_id") as? Int ?: 0
        val url = param?.opt("url") as? String ?: ""

        val bundle = Bundle()
        bundle.putString("url", url)
        val activity =
            AnalysisActivityCallback.activityStack.lastElement() as? Activity ?: return
        // Navigation gives no reply to the mini program.
        ActivityJump.pushJump(activity, page_name, out_id, bundle, false, false, false)

    }

    private fun setClipboard(param: JSONObject) {
        val content = param?.opt("content") as? String ?: ""
        ClipUtls.putTextIntoClip(context, content)
    }

    /**
     * Unlike the other handlers, this one reads pay_way and pay_info with get, which throws
     * JSONException when either key is missing.
     */
    private fun payOrder(param: JSONObject, callback: ICallback) {
        val activity =
            AnalysisActivityCallback.activityStack.lastElement() as? Activity ?: return
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCallback = callback
        // Read before the keys are checked.
        val pay_way = param?.get("pay_way") as? Int ?: 0
        val pay_info = param?.get("pay_info") as? JSONObject
        val payInfoJson = pay_info?.toString()
        val gson = GsonFactory.getSingletonGson()
        gson.serializeNulls()
        val payInfo = gson.fromJson(payInfoJson, PayInfo::class.java)
        DebugTips.e("payInfoJson-$payInfoJson")
        // pay_way 1 selects Alipay; every other value, including the default 0, goes to WeChat
        // Pay.
        if (pay_way == 1) {
//            支付宝
            PayUtil.payFromAlipay(activity, payInfo).subscribe(object : BaseSubscriber<Boolean>(activity) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    moveTaskToFront()
                    var result = JSONObject()
                    result.put("result", false)
                    mCallback?.onSuccess(miniParams(result))
                }

                override fun onNextWithCatchError(aBoolean: Boolean) {
                    super.onNextWithCatchError(aBoolean)
                    moveTaskToFront()
                    var result = JSONObject()
                    result.put("result", aBoolean)
                    mCallback?.onSuccess(miniParams(result))
                }
            })
        } else {
//           微信支付
            PayUtil.payFromWx(activity, payInfo)
        }
    }

    /**
     * A code of 0 is reported as {"data":{"result":true}} and any other code as false; afterwards
     * the callback is cleared and this object unregisters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wxPayResult(event: WXPayResultEvent) {
        moveTaskToFront()
        var result = JSONObject()
        result.put("result", event.code == 0)
        mCallback?.onSuccess(miniParams(result))
        mCallback = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns the app's task to the foreground after the user has been sent to an external app for
     * payment or a mini program.
     */
    fun moveTaskToFront() {
        MiniHelper.with(context).moveTaskToFront(context)
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        super.onActivityResult(requestCode, resultCode, data, callback)
    }
}

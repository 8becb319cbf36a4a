/*
 * Turns error codes from network responses into user-facing actions. Depending on the code, it
 * signs the user out and opens sign-in, shows a prompt that routes to another screen, refreshes a
 * server-time offset, or hands the error to an injected provider. getInstance caches one helper
 * per context. The constructor builds a starting MaterialDialog and looks up the NetErrorProvider
 * through ARouter. dealNetError dispatches on the numeric error field, and most prompt branches
 * reuse the builder of the last shown dialog and store the dialog they show. Several branches
 * finish the hosting activity when the response asks for it.
 */
package com.snail.link.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.snail.link.R
import com.snail.link.constant.Constant
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.link.export.NetErrorProvider
import com.snail.link.widget.CommonTipDialog
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * 网络层错误消息统一处理类
 */
class NetErrorDialogHelper private constructor(private val context: Context) {

    /**
     * Holds the most recently shown prompt. Its isShowing state decides whether a new prompt may
     * be built, and its builder is recycled for the next one.
     */
    private var mTipDialog: MaterialDialog? = null
    /**
     * Supplies the logout, purchase, copy-to-WeChat, time-offset and fallback-error actions that
     * this class delegates instead of performing itself.
     */
    private var mProvider: NetErrorProvider? = null

    init {
        // The first dialog is built from the helper's context. Each prompt below reuses its builder
        // and keeps the dialog it shows, so that builder's context is the helper's context.
        mTipDialog = MaterialDialog.Builder(context).build()
        //服务
        mProvider =
            ARouter.getInstance().build("/PROVIDER/NET_ERROR").navigation() as NetErrorProvider
    }

    companion object {
        /**
         * The reference is weak, so once the cached helper and the context it holds are collected,
         * getInstance builds a fresh one.
         */
        private var sInstance: WeakReference<NetErrorDialogHelper>? = null

        /**
         * Contexts are compared by identity (===). Two distinct context objects therefore never
         * share a helper, and asking with a new one replaces the cache.
         */
        @JvmStatic
        fun getInstance(context: Context): NetErrorDialogHelper {
            // Reuses the last helper while it belongs to the same context, so its dialog is shared;
            // otherwise builds a new one.
            sInstance?.get()?.let { if (it.context === context) return it }
            // Storing the new helper drops the cache's hold on the previous one.
            return NetErrorDialogHelper(context).also { sInstance = WeakReference(it) }
        }
    }

    /**
     * Dispatches on response.data.error, and codes not listed fall through to the empty else and
     * are ignored. response.showDialog only gates the MaterialDialog prompts. response.isFinish is
     * read by the branches that finish on dismiss or immediately. response.showToast is only
     * forwarded for 9999.
     */
    fun dealNetError(response: ErrorResponse<Any>) {
        val entity = response.data
        when (entity.error) {
            1001 -> { //登录失效
                // The provider logs out before navigating. NEW_TASK lets the route start from a
                // non-Activity context, and CLEAR_TOP removes screens above an existing sign-in
                // activity.
                mProvider?.logout(context)
                // When the message is null or empty, the fixed re-login text is sent under the key
                // STRING. The CharSequence? cast lets TextUtils.isEmpty take the untyped message.
                ARouter.getInstance().build("/USER/SignInActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .withString(
                        "STRING",
                        if (TextUtils.isEmpty(entity.message as CharSequence?)) "当前登录信息已失效，请您重新登录！" else entity.message.toString()
                    ).navigation()
                // Unlike the prompt branches, this finishes right away instead of on dismiss,
                // because nothing waits for the user.
                finishActivity(response.isFinish)
            }
            1002 -> { //提示购买高级体验
                mTipDialog?.let {
                    var dialog: MaterialDialog.Builder? = null
                    // A builder is taken only when the response asks for a dialog and the previous
                    // prompt is not on screen. Otherwise dialog stays null and the error is
                    // dropped, e.g. two 1002 errors back to back show a single dialog.
                    if (response.showDialog && !it.isShowing) {
                        // Reuses the previous dialog's builder, which carries the helper's
                        // context, instead of creating a new builder per error.
                        dialog = mTipDialog?.builder
                    }
                    dialog?.let {
                        it.iconRes(R.drawable.ic_dialog_logo)
                            .limitIconToDefaultSize()
                            .title("温馨提示")
                            .content(entity.message.toString())
                            .negativeText("取消")
                            .positiveText("立即购买")
                            .onPositive { _, _ ->
                                ARouter.getInstance().build("/USER/AdvancedExperienceActivity")
                                    .navigation()
                            }
                            .dismissListener { finishActivity(response.isFinish) }
                        // Showing needs a live Activity window, so a non-Activity or destroyed
                        // context skips show(), and mTipDialog keeps the old dialog.
                        if (it.context is Activity && !(it.context as Activity).isDestroyed) {
                            // Storing the shown dialog makes the next error's isShowing check see
                            // this prompt.
                            mTipDialog = it.show()
                        }
                    }
                }
            }
            1003 -> { //提示购买硬件
                mTipDialog?.let {
                    var dialog: MaterialDialog.Builder? = null
                    if (response.showDialog && !it.isShowing) {
                        dialog = mTipDialog?.builder
                    }
                    // Same gating as 1002, but the positive button passes the builder's context to
                    // the provider's hardware purchase jump.
                    dialog?.let {
                        it.iconRes(R.drawable.ic_dialog_logo)
                            .limitIconToDefaultSize()
                            .title("温馨提示")
                            .content(entity.message.toString())
                            .negativeText("取消")
                            .positiveText("确定")
                            .onPositive { _, _ ->
                                mProvider?.jumpToBuyCatBox(it.context)
                            }
                            .dismissListener { finishActivity(response.isFinish) }
                        if (it.context is Activity && !(it.context as Activity).isDestroyed) {
                            mTipDialog = it.show()
                        }
                    }
                }
            }
            1004 -> { //店铺未认证
                mTipDialog?.let {
                    var dialog: MaterialDialog.Builder? = null
                    if (response.showDialog && !it.isShowing) {
                        dialog = mTipDialog?.builder
                    }
                    // Same gating as 1002. The content here is fixed text instead of the server
                    // message, and the positive button opens certification.
                    dialog?.let {
                        it.iconRes(R.drawable.ic_dialog_logo)
                            .limitIconToDefaultSize()
                            .title("温馨提示")
                            .content("该功能仅认证店铺可用，是否立即认证？")
                            .negativeText("取消")
                            .positiveText("立即认证")
                            .onPositive { _, _ ->
                                ARouter.getInstance().build("/USER/CertificationActivity")
                                    .navigation()
                            }
                            .dismissListener { finishActivity(response.isFinish) }
                        if (it.context is Activity && !(it.context as Activity).isDestroyed) {
                            mTipDialog = it.show()
                        }
                    }
                }
            }
            1005 -> { //跳转用户信息
                mTipDialog?.let {
                    var dialog: MaterialDialog.Builder? = null
                    if (response.showDialog && !it.isShowing) {
                        dialog = mTipDialog?.builder
                    }
                    // Same gating as 1002, and the positive button opens the user info screen.
                    dialog?.let {
                        it.iconRes(R.drawable.ic_dialog_logo)
                            .limitIconToDefaultSize()
                            .title("温馨提示")
                            .content(entity.message.toString())
                            .negativeText("取消")
                            .positiveText("确定")
                            .onPositive { _, _ ->
                                ARouter.getInstance().build("/USER/UserInfoActivity")
                                    .navigation()
                            }
                            .dismissListener { finishActivity(response.isFinish) }
                        if (it.context is Activity && !(it.context as Activity).isDestroyed) {
                            mTipDialog = it.show()
                        }
                    }
                }
            }
            1006 -> { //app更新
                mTipDialog?.let {
                    var dialog: MaterialDialog.Builder? = null
                    if (response.showDialog && !it.isShowing) {
                        dialog = mTipDialog?.builder
                    }
                    // Same gating as 1002, with fixed update text and a positive button routed to
                    // the splash screen. response.isFinish is not read in this branch.
                    dialog?.let {
                        it.iconRes(R.drawable.ic_dialog_logo)
                            .limitIconToDefaultSize()
                            .title("温馨提示")
                            .content("已检测到新的版本，是否立即更新？")
                            .negativeText("取消")
                            .positiveText("立即更新")
                            .onPositive { _, _ ->
                                ARouter.getInstance().build("/COMMON/SplashActivity")
                                    .navigation()
                            }
                        if (it.context is Activity && !(it.context as Activity).isDestroyed) {
                            mTipDialog = it.show()
                        }
                    }
                }
            }
            1007 -> { //获取系统时间
                // Runs asynchronously, so dealNetError returns before the server time arrives.
                getServerTime()
            }
            1008 -> { //提示购买服务
                mTipDialog?.let {
                    var dialog: MaterialDialog.Builder? = null
                    if (response.showDialog && !it.isShowing) {
                        dialog = mTipDialog?.builder
                    }
                    // entity.code is passed to the provider's service purchase, whereas 1010 and
                    // 1011 pass 0.
                    dialog?.let {
                        it.iconRes(R.drawable.ic_dialog_logo)
                            .limitIconToDefaultSize()
                            .title("温馨提示")
                            .content(entity.message.toString())
                            .negativeText("取消")
                            .positiveText("立即购买")
                            .onPositive { _, _ ->
                                mProvider?.jumpToBuyService(it.context, entity.code)
                            }
                            .dismissListener { finishActivity(response.isFinish) }
                        if (it.context is Activity && !(it.context as Activity).isDestroyed) {
                            mTipDialog = it.show()
                        }
                    }
                }
            }
            1009 -> { //跳转新增店铺
                mTipDialog?.let {
                    var dialog: MaterialDialog.Builder? = null
                    if (response.showDialog && !it.isShowing) {
                        dialog = mTipDialog?.builder
                    }
                    // Same gating as 1002, and the positive button opens the add-shop screen.
                    dialog?.let {
                        it.iconRes(R.drawable.ic_dialog_logo)
                            .limitIconToDefaultSize()
                            .title("温馨提示")
                            .content(entity.message.toString())
                            .negativeText("取消")
                            .positiveText("确定")
                            .onPositive { _, _ ->
                                ARouter.getInstance().build("/SaaS/AddShopActivity")
                                    .navigation()
                            }
                            .dismissListener { finishActivity(response.isFinish) }
                        if (it.context is Activity && !(it.context as Activity).isDestroyed) {
                            mTipDialog = it.show()
                        }
                    }
                }
            }
            1010 -> { //付费服务
                // CommonTipDialog is shown through the activity's supportFragmentManager, so only
                // a live AppCompatActivity context shows anything. showDialog and the
                // single-prompt check do not apply here.
                if (context is AppCompatActivity && !(context as AppCompatActivity).isDestroyed) {
                    // The QR image URL and the WeChat id come from Constant and fall back to empty
                    // strings when unset.
                    CommonTipDialog.builder().title("温馨提示")
                        .content(entity.message.toString())
                        .img(Constant.tipWxQrCodeUrl ?: "")
                        .showCancel(true)
                        .btnList("直接购买", "去添加")
                        .btnClick(object : CommonTipDialog.BtnClick {
                            override fun onClick(position: Int, item: String) {
                                // Buttons are matched by their label text, so these strings must
                                // stay identical to those given to btnList.
                                if (item == "直接购买") {
                                    mProvider?.jumpToBuyService(context, 0)
                                } else if (item == "去添加") {
                                    mProvider?.copyToWx(context , Constant.tipWx?:"")
                                }
                            }
                        }).dismissCallback(object : CommonTipDialog.DismissCallback {
                            override fun dismiss() {
                                finishActivity(response.isFinish)
                            }
                        }).build()
                        .show((context as AppCompatActivity).supportFragmentManager , "")
                }
            }
            1011 -> { //付费服务
                // Handled exactly like 1010: same dialog, same buttons, same finish-on-dismiss.
                if (context is AppCompatActivity && !(context as AppCompatActivity).isDestroyed) {
                    CommonTipDialog.builder().title("温馨提示")
                        .content(entity.message.toString())
                        .img(Constant.tipWxQrCodeUrl ?: "")
                        .showCancel(true)
                        .btnList("直接购买", "去添加")
                        .btnClick(object : CommonTipDialog.BtnClick {
                            override fun onClick(position: Int, item: String) {
                                if (item == "直接购买") {
                                    mProvider?.jumpToBuyService(context, 0)
                                } else if (item == "去添加") {
                                    mProvider?.copyToWx(context , Constant.tipWx?:"")
                                }
                            }
                        }).dismissCallback(object : CommonTipDialog.DismissCallback {
                            override fun dismiss() {
                                finishActivity(response.isFinish)
                            }
                        }).build()
                        .show((context as AppCompatActivity).supportFragmentManager , "")
                }
            }
            1012 -> { //只提示
                // Shows a single acknowledgement button and sets no dismiss callback, so the
                // activity stays open whatever isFinish says.
                if (context is AppCompatActivity && !(context as AppCompatActivity).isDestroyed) {
                    CommonTipDialog.builder().title("温馨提示")
                        .content(entity.message.toString())
                        .btnList("我知道了")
                        .build()
                        .show((context as AppCompatActivity).supportFragmentManager , "")
                }
            }
            9999 -> {
                // 其他错误交给服务处理
                mProvider?.otherNetError(context, entity, response.showToast)
            }
            else -> {
            }
        }
    }

    /**
     * Used by the dismiss callbacks and the 1001 branch. It does nothing unless isClose is true
     * and the helper's context is an Activity, e.g. an application context is never finished.
     */
    private fun finishActivity(isClose: Boolean) {
        if (!isClose) return
        if (context is Activity) {
            (context as Activity).finish()
        }
    }

    private fun getServerTime() {
        // GlobalScope ties the request to no activity, so leaving the screen does not cancel it.
        // The network call runs on IO, and the rest runs on Dispatchers.Default, the default for
        // GlobalScope.launch.
        GlobalScope.launch {
            val httpResponse = withContext(Dispatchers.IO) {
                // Any throwable is logged, reported to Bugly, converted into an error response and
                // posted as ErrorEvent 10001. That response then becomes the block's result
                // instead of being rethrown.
                val response = try {
                    CommonNet.getServiceTime()
                } catch (throwable: Throwable) {
                    Timber.e(throwable)
                    CrashReport.postCatchedException(throwable)
                    val errorResponse = ApiException.build(throwable).toResponse<Long>()
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(errorResponse, false, true))
                    )
                    return@withContext errorResponse
                }
                // checkResponseError runs on every completed response before isError is read.
                checkResponseError(response)
                // A server-side error is posted as ErrorEvent 10001 with a four-argument
                // ErrorResponse, but the response is still returned.
                if (response.isError) {
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(response, false, true, true))
                    )
                }
                response
            }

            // Only a successful response with non-null data updates the offset, and failures have
            // already been posted above.
            val success = if (httpResponse.isSuccess) httpResponse else null
            success?.data?.let {
                // The server value is treated as epoch seconds and local milliseconds are divided
                // down to match. For example, server 5010 and local 5000000 ms (5000 s) give an
                // offset of 10.
                mProvider?.refreshServiceTime(it - System.currentTimeMillis() / 1000)
            }
        }
    }
}

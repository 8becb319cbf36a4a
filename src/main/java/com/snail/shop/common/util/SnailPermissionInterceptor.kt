/*
 * Gates runtime permission requests by remembering past refusals in SpUtil, keyed by the
 * permission list's toString. launchPermissionRequest either shows a tip and stops, or launches
 * the request with an optional top dialog. deniedPermissionRequest records the refusal that later
 * launches check, and finishPermissionRequest closes the dialog.
 */
package com.snail.shop.common.util

import android.app.Activity

import com.calritia.snailshop.utils.ToastUtils
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.PermissionFragment
import com.snail.link.utils.SpUtil
import com.snail.shop.common.custom.dialog.SimpleCallback
import com.snail.shop.common.custom.dialog.TopNoticeDialog

import java.util.ArrayList

class SnailPermissionInterceptor @JvmOverloads constructor(
    val title: String? = null,
    val content: String? = null,
    val showToast: Boolean = true,
    private val tipCallback: SimpleCallback? = null) : IPermissionInterceptor {
    private var mTipDialog: TopNoticeDialog? = null
    /**
     * One day in milliseconds: 86400 * 1000 = 86,400,000, which fits in an Int.
     */
    private val mIntervalTime = 86400 * 1000

    override fun launchPermissionRequest(
            activity: Activity,
            allPermissions: MutableList<String>,
            callback: OnPermissionCallback?
    ) {
        // The key follows list order, so [A, B] and [B, A] are tracked separately.
        val permissionsKey = allPermissions.toString()
        // Once a do-not-ask-again refusal is stored, this list is never requested again here; only
        // the callback and toast run.
        if (SpUtil.getInstance()!!.getObject("denied_$permissionsKey", false)) {
            tipCallback?.callback()
            if (showToast) {
                ToastUtils.showSingleToast("请前往设置中打开相关权限")
            }
            return//选择了不再询问的不再申请，只提示去设置中打开。
        }

        //一天回弹一次。
        val lastRequestTime = SpUtil.getInstance()!!.getObject("refuse_time_$permissionsKey", 0L);
        if (System.currentTimeMillis() - lastRequestTime >= mIntervalTime) {
            PermissionFragment.launch(activity, ArrayList<String>(allPermissions), this, callback)

            // The explaining dialog shows only when both title and content are set.
            if (title != null && content != null) {
                mTipDialog = TopNoticeDialog.newInstance(title, content)
                mTipDialog?.show(activity.fragmentManager, "permission tip")
            }
        } else {
            tipCallback?.callback()
            if (showToast) {
                ToastUtils.showSingleToast("请前往设置中打开相关权限")
            }
        }
    }

    override fun deniedPermissionRequest(activity: Activity, allPermissions: MutableList<String>, deniedPermissions: MutableList<String>, doNotAskAgain: Boolean, callback: OnPermissionCallback?) {
        val permissionsKey = allPermissions.toString()
        // A permanent refusal sets the flag checked at launch; an ordinary one stores the time
        // that starts the one-day wait.
        if (doNotAskAgain) {
            SpUtil.getInstance()!!.putObject("denied_$permissionsKey", true)
        } else {
            SpUtil.getInstance()!!.putObject("refuse_time_$permissionsKey", System.currentTimeMillis())
        }
        super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback)
    }

    override fun finishPermissionRequest(
            activity: Activity,
            allPermissions: MutableList<String>,
            skipRequest: Boolean,
            callback: OnPermissionCallback?
    ) {
        if (!activity.isDestroyed) {
            mTipDialog?.dismiss()
        }
        super.finishPermissionRequest(activity, allPermissions, skipRequest, callback)
    }
}

/*
 * Implements NetErrorProvider by passing each network-layer event to app-level handling: logging
 * out, opening the purchase or cat box pages, storing a server time value, copying text through
 * WXImageUtil, and reporting other errors. The class keeps no state of its own, and init does
 * nothing.
 */
package com.snail.shop.common.arouter.provider

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.DebugTips
import com.calritia.snailshop.utils.ToastUtils
import com.calritia.snailshop.utils.WXImageUtil
import com.snail.link.export.NetErrorProvider
import com.snail.net.entity.BaseEntity

class NetErrorProviderImpl : NetErrorProvider {
    override fun init(context: Context?) {
    }

    override fun logout(context: Context) {
        CustomApp.outLogin(context)
    }

    override fun jumpToBuyService(context: Context, code: Int) {
        // The purchase page is opened with 0 whatever code is passed in.
        ActivityJump.jumpToBuyService(context, 0)
    }

    override fun refreshServiceTime(time: Long) {
        // Overwrites the shared static NetApi.mTimeDifference, so the last call wins.
        NetApi.mTimeDifference = time
    }

    override fun otherNetError(context: Context, entity: BaseEntity<Any>, showToast: Boolean) {
        // A toast needs all four conditions. When showToast is false, the message is empty, the
        // context is not an Activity, or the activity is destroyed, only the log below runs.
        if (showToast && !TextUtils.isEmpty(entity.message) && context is Activity && !context.isDestroyed) {
            ToastUtils.showSingleToast("${entity.message}")
        }
        // Logged every time, with code, url and message on separate lines.
        DebugTips.e("errorCode--->" + entity.code.toString() + "\nerrorUrl--->" + entity.errorUrl + "\nerrorMessage--->" + entity.message)
    }

    override fun jumpToBuyCatBox(context: Context) {
        ActivityJump.jumpUrl(context, Constant.URL_CAT_BOX_TIP, false)
    }

    override fun copyToWx(context: Context, copyStr: String) {
        WXImageUtil.getInstance().copyToWx(context, copyStr)
    }
}

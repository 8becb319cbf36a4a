package com.snail.shop.common.util.flutter

import android.app.Activity

import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.utils.ToastUtils

import io.flutter.plugin.common.MethodChannel

//清除缓存后返回缓存大小的Callback
class ClearCacheObserver(private val result: MethodChannel.Result, activity: Activity?) :
    BaseSubscriber<String>(activity) {
    override fun onError(e: Throwable) {
        super.onError(e)
        ToastUtils.showSingleToast("清除失败")
        result.error("CLEAR_CACHE_FAILED", e.message, null)
    }

    override fun onNextWithCatchError(t: String) {
        super.onNextWithCatchError(t)
        ToastUtils.showSingleToast("清除成功")
        // Flutter gets the size string only after the success toast; onError here shows a toast
        // and answers result with an error.
        result.success(t)
    }
}

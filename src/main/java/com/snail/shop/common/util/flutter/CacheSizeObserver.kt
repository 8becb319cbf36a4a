/*
 * Answers a Flutter MethodChannel.Result with the cache size string the stream emits; on error it
 * still replies through success, but with the number 0 instead of a string.
 */
package com.snail.shop.common.util.flutter

import android.app.Activity

import com.calritia.snailshop.activity.Base.BaseSubscriber

import io.flutter.plugin.common.MethodChannel

//返回缓存大小的Callback
class CacheSizeObserver(private val result: MethodChannel.Result, activity: Activity?) :
    BaseSubscriber<String>(activity) {
    override fun onError(e: Throwable) {
        super.onError(e)
        result.success(0)
    }

    override fun onNextWithCatchError(t: String) {
        super.onNextWithCatchError(t)
        result.success(t)
    }
}

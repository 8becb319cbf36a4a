/*
 * Relays a Boolean stream to a Flutter MethodChannel.Result: an emitted value is answered as true
 * or false, and a stream error is also answered through success with false, so Flutter never
 * receives a channel error here.
 */
package com.snail.shop.common.util.flutter

import android.app.Activity

import com.calritia.snailshop.activity.Base.BaseSubscriber

import io.flutter.plugin.common.MethodChannel

//返回支付结果的Callback
class AlipayResultObserver(private val result: MethodChannel.Result, activity: Activity?) :
    BaseSubscriber<Boolean>(activity) {
    override fun onNextWithCatchError(success: Boolean) {
        super.onNextWithCatchError(success)
        if (success) {
            result.success(true)
        } else {
            result.success(false)
        }
    }
    override fun onError(e: Throwable) {
        super.onError(e)
        result.success(false)
    }
}

/*
 * Forwards messages posted from web page JavaScript to the Flutter side, tagging each with this
 * channel's name and invoking one fixed method on the MethodChannel.
 */
package com.snail.shop.common.custom.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import io.flutter.plugin.common.MethodChannel

class JavascriptChannel(private val name: String, private val channel: MethodChannel, private val context: Context?) {
    @JavascriptInterface
    fun postMessage(msg: String) {
        val runnable = Runnable {
            val map: MutableMap<String, String> = HashMap()
            map["name"] = name
            map["msg"] = msg
            channel.invokeMethod("onJavascriptChannelCallBack", map)
        }
        val handler = Handler(context!!.mainLooper)
        // Runs the invocation at once when already on the context's main looper, otherwise posts
        // it there.
        if (handler.looper == Looper.myLooper()) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }

}

package com.snail.shop.common.custom.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.snail.shop.common.util.flutter.FlutterConstant
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

/**
 * The native web view behind the Flutter platform view "snail_web_view". Messages that the page
 * posts to one of the named JavaScript channels go back to Flutter through JavascriptChannel.
 */
@SuppressLint("SetJavaScriptEnabled")
class FlutterWebView(
    context: Context,
    messenger: BinaryMessenger,
    viewId: Int,
    params: Map<String, Any>
) : PlatformView {

    private val webView: WebView = WebView(context)

    private val channel = MethodChannel(messenger, FlutterConstant.SNAIL_WEB_VIEW + "_" + viewId)

    init {
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        (params["javascriptChannelNames"] as? List<*>)?.forEach {
            val name = it.toString()
            webView.addJavascriptInterface(JavascriptChannel(name, channel, context), name)
        }
        (params["initialUrl"] as? String)?.let { webView.loadUrl(it) }
    }

    override fun getView(): View = webView

    override fun dispose() {
        channel.setMethodCallHandler(null)
        webView.destroy()
    }
}

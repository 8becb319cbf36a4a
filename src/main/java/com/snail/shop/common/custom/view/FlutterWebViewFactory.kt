/*
 * Creates FlutterWebView platform views for Flutter. The creation arguments are decoded with
 * StandardMessageCodec and passed on with the messenger and the view id.
 */
package com.snail.shop.common.custom.view

import android.content.Context

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class FlutterWebViewFactory(private val messenger: BinaryMessenger) :
    PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // If the arguments are null or not a map, this cast throws.
        val p = args as Map<String, Any>

        return FlutterWebView(context, messenger, viewId, p)

    }

}

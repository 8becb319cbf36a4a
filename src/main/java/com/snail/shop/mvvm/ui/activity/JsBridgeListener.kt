/*
 * Callback for web-page bridge actions, carrying an action type and an optional response.
 */
package com.snail.shop.mvvm.ui.activity

import com.xiaoe.shop.webcore.core.bridge.JsCallbackResponse

/*for js bridge*/
interface JsBridgeListener {
  fun onJsInteract(actionType: Int, response: JsCallbackResponse?)
}

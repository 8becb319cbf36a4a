// Stand-in for the Xiaoe webcore SDK's JS bridge listener.
package com.xiaoe.shop.webcore.core.bridge;

public interface JsBridgeListener {
    void onJsInteract(int actionType, JsCallbackResponse response);
}

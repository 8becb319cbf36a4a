// Stand-in for the Xiaoe webcore SDK's JsCallbackResponse (what a shop web page reports to the app).
package com.xiaoe.shop.webcore.core.bridge;

public class JsCallbackResponse {
    private final Object responseData;

    public JsCallbackResponse(Object responseData) {
        this.responseData = responseData;
    }

    public Object getResponseData() {
        return responseData;
    }
}

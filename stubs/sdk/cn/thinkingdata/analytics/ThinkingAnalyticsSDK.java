// Stand-in for ThinkingData analytics; nothing is reported.
package cn.thinkingdata.analytics;

import org.json.JSONObject;

public class ThinkingAnalyticsSDK {

    /**
     * Fixed value here; the ThinkingData SDK returns this device's own ID.
     */
    public String getDeviceId() {
        return "";
    }

    public void user_uniqAppend(JSONObject properties) {
    }

    public void timeEvent(String eventName) {
    }

    public void setJsBridgeForX5WebView(Object x5WebView) {
    }
}

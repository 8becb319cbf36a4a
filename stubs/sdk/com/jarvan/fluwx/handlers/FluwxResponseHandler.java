// Stand-in for the fluwx Flutter WeChat plugin's response handler (would pass WeChat responses on to the Dart side; no Dart runs here).
package com.jarvan.fluwx.handlers;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class FluwxResponseHandler {
    public static final FluwxResponseHandler INSTANCE = new FluwxResponseHandler();

    private FluwxResponseHandler() {
    }

    public void handleResponse(BaseResp resp) {
    }
}

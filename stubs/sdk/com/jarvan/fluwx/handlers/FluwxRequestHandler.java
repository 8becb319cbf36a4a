// Stand-in for the fluwx Flutter WeChat plugin's request handler (would pass WeChat requests on to the Dart side; no Dart runs here).
package com.jarvan.fluwx.handlers;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class FluwxRequestHandler {
    public static final FluwxRequestHandler INSTANCE = new FluwxRequestHandler();

    private FluwxRequestHandler() {
    }

    public void onReq(BaseReq req, Activity activity) {
    }
}

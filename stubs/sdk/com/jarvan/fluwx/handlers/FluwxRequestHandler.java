// Stand-in for the fluwx Flutter WeChat plugin's request handler (would pass WeChat requests on to the Dart side; no Dart runs here; the request is taken as Object so no WeChat SDK is needed).
package com.jarvan.fluwx.handlers;

import android.app.Activity;

public final class FluwxRequestHandler {
    public static final FluwxRequestHandler INSTANCE = new FluwxRequestHandler();

    private FluwxRequestHandler() {
    }

    public void onReq(Object req, Activity activity) {
    }
}

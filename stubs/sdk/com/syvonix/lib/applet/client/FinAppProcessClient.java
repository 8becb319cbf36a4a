// Stand-in for the mini-program container SDK's FinAppProcessClient (runs in a mini-program process; there is none here).
package com.syvonix.lib.applet.client;

import android.app.Activity;

public class FinAppProcessClient {

    public static Activity getAppletProcessActivity(String appId) {
        return null;
    }
}

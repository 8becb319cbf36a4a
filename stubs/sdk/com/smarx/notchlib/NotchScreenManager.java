// Stand-in for NotchScreenTool com.smarx.notchlib.NotchScreenManager: a plain device stand-in that answers "no notch".
package com.smarx.notchlib;

import android.app.Activity;

public class NotchScreenManager {

    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    private NotchScreenManager() {
    }

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    public void getNotchInfo(Activity activity, INotchScreen.NotchScreenCallback notchScreenCallback) {
        INotchScreen.NotchScreenInfo info = new INotchScreen.NotchScreenInfo();
        // This always answers no notch and leaves notchRects null, while the library queries the
        // device.
        info.hasNotch = false;
        notchScreenCallback.onResult(info);
    }
}

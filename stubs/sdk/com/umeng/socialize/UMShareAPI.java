// Stand-in for Umeng U-Share's UMShareAPI (social share service); nothing is shared here.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
    private static UMShareAPI instance;
    /** The mark of U-Share 7.1.0 and later, which Umeng common 9.x looks for (UMConfigure.checkShareSdk). */
    private static boolean isZyb;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void release() {
    }
}

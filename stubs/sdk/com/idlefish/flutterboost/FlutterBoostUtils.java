// Stand-in for FlutterBoost's FlutterBoostUtils.
package com.idlefish.flutterboost;

public class FlutterBoostUtils {
    /**
     * Nothing reads this flag.
     */
    private static boolean debugLoggingEnabled;

    public static void setDebugLoggingEnabled(boolean enable) {
        debugLoggingEnabled = enable;
    }
}

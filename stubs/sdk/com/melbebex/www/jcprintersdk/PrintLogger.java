// Stand-in for the label-printer SDK's PrintLogger: writes class, method and message to the Android log.
package com.melbebex.www.jcprintersdk;

import android.util.Log;

public class PrintLogger {
    private static final String TAG = "JCPrinterSDK";

    public static void debug(String className, String methodName, Object message) {
        Log.d(TAG, className + "." + methodName + ": " + message);
    }

    public static void info(String className, String methodName, Object message) {
        Log.i(TAG, className + "." + methodName + ": " + message);
    }

    public static void error(String className, String methodName, Object message) {
        Log.e(TAG, className + "." + methodName + ": " + message);
    }
}

// Stand-in for the label-printer SDK's LogFileUtils: writes to the Android log (no log file).
package com.melbebex.www.jcprintersdk.util;

import android.util.Log;

public class LogFileUtils {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}

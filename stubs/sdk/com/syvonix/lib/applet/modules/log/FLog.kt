// Stand-in for the mini-program SDK's FLog: writes to the Android log.
package com.syvonix.lib.applet.modules.log

import android.util.Log

object FLog {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}

// Stand-in for the mini-program SDK's ActivityWindowUtils: a full-screen window behind a transparent status bar, and back as cancel.
package com.syvonix.lib.applet.modules.ext

import android.app.Activity
import android.graphics.Color
import android.view.View

object ActivityWindowUtils {

    /** Lays the content out behind the system bars; the screen pads itself by the insets. */
    @Suppress("DEPRECATION")
    fun prepareWindow(activity: Activity) {
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    fun applyWindowStyle(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /** Back leaves the screen with nothing chosen. */
    fun handleBackPressed(activity: Activity) {
        activity.setResult(Activity.RESULT_CANCELED)
    }
}

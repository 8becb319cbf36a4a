/*
 * Sizes a PopupWindow so it reaches from the bottom of its anchor to the bottom of the usable
 * screen, through one lazily created shared instance. The height is the real display height minus
 * the anchor's bottom edge and the navigation bar height. On Android 15 and later the status bar
 * height is also subtracted, and before N nothing is set.
 */
package com.snail.common.utils

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.widget.PopupWindow
import com.gyf.immersionbar.ImmersionBar
import kotlin.LazyThreadSafetyMode

class PopupUtil private constructor() {

    companion object {
        val instance: PopupUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PopupUtil()
        }
    }

    /**
     * ui上提
     */
    @JvmOverloads
    fun showAsDropDown(popup: PopupWindow, anchor: View, xoff: Int = 0, yoff: Int = 0) {
        // Only popup.height is set here; showing the popup is left to the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            // The anchor's context must be an Activity, otherwise this cast throws
            // ClassCastException.
            val activity: Activity = anchor.context as Activity

            // 获取屏幕的真实大小
            val metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getRealMetrics(metrics)

            // For a 2400 px display, anchor bottom 600, navigation bar 120 and status bar 80, the
            // height is 2400 - 600 - 120 - 80 = 1600.
            val h =
                metrics.heightPixels - rect.bottom - ImmersionBar.getNavigationBarHeight(activity) - ImmersionBar.getStatusBarHeight(
                    activity
                )
            popup.height = h
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            val activity: Activity = anchor.context as Activity

            // 获取屏幕的真实大小
            val metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getRealMetrics(metrics)

            val h = metrics.heightPixels - rect.bottom - ImmersionBar.getNavigationBarHeight(activity)
            popup.height = h
        }
    }
}

/*
 * Checks whether a context is still usable for starting an image load, by rejecting activities
 * that are finishing or already destroyed.
 */
package com.snail.shop.common.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ImageLoaderUtils {

    @JvmStatic
    fun assertValidRequest(context: Context): Boolean {
        // Only one wrapper level is unwrapped: a ContextWrapper around a finishing activity
        // returns false, while an application context, or any other context, returns true.
        if (context is Activity) {
            return !isDestroy(context)
        } else if (context is ContextWrapper) {
            if (context.baseContext is Activity) {
                val activity = context.baseContext as Activity
                return !isDestroy(activity)
            }
        }
        return true
    }

    private fun isDestroy(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }
}

/*
 * Tests whether a screen point lies within a view's on-screen bounds, using its screen location
 * and measured size; a null view yields false.
 */
package com.snail.common.utils

import android.view.View

object TouchUtil {

    fun isTouchPointInView(view: View?, x: Int, y: Int): Boolean {
        view?.run {

            val location = intArrayOf(0, 0)
            this.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = left + this.measuredWidth
            val bottom = top + this.measuredHeight
            // Bounds are inclusive on all sides, so a point exactly on the right or bottom edge
            // counts as inside.
            if (y in top..bottom && x >= left && x <= right) {
                return true
            }
        }
        return false
    }

}

/*
 * Holds extension helpers usable inside the Ext scope: a dp-to-pixel conversion by system density
 * and a bold, anti-aliased text setter.
 */
package com.snail.common.ext

import android.content.res.Resources
import android.graphics.Paint
import android.widget.TextView
import kotlin.math.roundToInt

object Ext {

    /**
     * Uses the system density and rounds: 10.dp at density 2.75 is 27.5, which gives 28.
     */
    val Number.dp: Int
        get() = (this.toFloat() * Resources.getSystem().displayMetrics.density).roundToInt()

    //加粗+去锯齿
    fun TextView.setMediumBoldText(content: String) {
        this.paint.run {
            // Assigning flags replaces every paint flag set earlier with just these two.
            flags = Paint.FAKE_BOLD_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }
        this.text = content
    }

}

/*
 * Builds a card-style date picker dialog with the app's theme color and shared defaults.
 * getCommonTimePicker returns the configured builder so callers can change it before build.
 * showCommonTimePicker builds and shows it at once.
 */
package com.snail.shop.common.util

import android.content.Context

import androidx.core.content.ContextCompat

import com.calritia.snailshop.R
import com.loper7.date_time_picker.dialog.CardDatePickerDialog

class TimePickerHelper private constructor(val context: Context) {
    @JvmOverloads
    fun showCommonTimePicker(title: String = "", listener: ((Long) -> Unit)? = null) {
        getCommonTimePicker(title, listener).build().show()
    }

    /**
     * The listener, null by default, is passed to setOnChoose and receives the chosen time as a
     * Long.
     */
    @JvmOverloads
    fun getCommonTimePicker(title: String = "", listener: ((Long) -> Unit)? = null): CardDatePickerDialog.Builder {
        return CardDatePickerDialog.builder(context)
                .setTitle(title)
                .setDisplayType(0, 1, 2)
                .setThemeColor(ContextCompat.getColor(context, R.color.color_theme))  //主题色
                .showBackNow(false)
                .setOnChoose(listener = listener)
    }

    companion object {
        @JvmStatic
        fun with(context: Context): TimePickerHelper {
            return TimePickerHelper(context)
        }
    }
}

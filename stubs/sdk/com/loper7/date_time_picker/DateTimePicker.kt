// Stand-in for DateTimePicker 0.6.x com.loper7.date_time_picker.DateTimePicker: a date (and time) wheel view that reports the chosen millis.
package com.loper7.date_time_picker

import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import java.util.Calendar

/**
 * Built on the platform DatePicker and TimePicker, so the display types can only show or hide the
 * whole date picker and the whole time picker, not the single wheels the library shows per type.
 */
class DateTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val calendar: Calendar = Calendar.getInstance()
    private val datePicker = DatePicker(context)
    private val timePicker = TimePicker(context)
    private var displayTypes: IntArray = intArrayOf(0, 1, 2, 3, 4)
    private var listener: ((Long) -> Unit)? = null

    /** The chosen time in milliseconds. */
    val millisecond: Long
        get() = calendar.timeInMillis

    init {
        orientation = VERTICAL
        timePicker.setIs24HourView(true)
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)) { _, y, m, d ->
            calendar.set(y, m, d)
            listener?.invoke(millisecond)
        }
        timePicker.setOnTimeChangedListener { _, h, min ->
            calendar.set(Calendar.HOUR_OF_DAY, h)
            calendar.set(Calendar.MINUTE, min)
            listener?.invoke(millisecond)
        }
        showTypes()
    }

    /** 0 year, 1 month, 2 day, 3 hour, 4 minute. */
    fun setDisplayType(types: IntArray?) {
        displayTypes = types ?: intArrayOf(0, 1, 2, 3, 4)
        if (displayTypes.none { it == 3 || it == 4 }) {
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
        }
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        showTypes()
    }

    /**
     * Empty here: the platform pickers keep their own wrapping, unlike the library, which applies
     * this to its wheels.
     */
    fun setWrapSelectorWheel(wrap: Boolean) {
    }

    fun setDefaultMillisecond(time: Long) {
        calendar.timeInMillis = time
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
        timePicker.minute = calendar.get(Calendar.MINUTE)
    }

    fun setOnDateTimeChangedListener(callback: ((Long) -> Unit)?) {
        listener = callback
    }

    private fun showTypes() {
        removeAllViews()
        if (displayTypes.any { it == 0 || it == 1 || it == 2 }) addView(datePicker)
        if (displayTypes.any { it == 3 || it == 4 }) addView(timePicker)
    }
}

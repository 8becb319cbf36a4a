// Stand-in for DateTimePicker 0.6.x com.loper7.date_time_picker.dialog.CardDatePickerDialog: a date (and time) dialog that reports the chosen millis.
package com.loper7.date_time_picker.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import java.util.Calendar

/**
 * Built from the platform DatePicker and TimePicker, so any of YEAR, MONTH or DAY shows the full
 * date picker and HOUR or MIN shows the full time picker. The library shows one wheel per listed
 * type.
 */
class CardDatePickerDialog(context: Context) : Dialog(context) {

    private var builder: Builder? = null

    companion object {
        /** Display type ids, as in the library's DateTimeConfig. */
        private const val YEAR = 0
        private const val MONTH = 1
        private const val DAY = 2
        private const val HOUR = 3
        private const val MIN = 4

        fun builder(context: Context): Builder = Builder(context)
    }

    constructor(context: Context, builder: Builder) : this(context) {
        this.builder = builder
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(createContent(context, builder))
        window?.setGravity(Gravity.BOTTOM)
    }

    private fun createContent(context: Context, builder: Builder): LinearLayout {
        val calendar = Calendar.getInstance().apply { timeInMillis = builder.defaultMillis }
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val title = TextView(context)
        title.text = builder.title
        title.gravity = Gravity.CENTER
        root.addView(title)
        val types = builder.displayTypes
        val datePicker = DatePicker(context)
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null)
        if (types.any { it == YEAR || it == MONTH || it == DAY }) {
            root.addView(datePicker)
        }
        val timePicker = TimePicker(context)
        timePicker.setIs24HourView(true)
        timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
        timePicker.minute = calendar.get(Calendar.MINUTE)
        if (types.any { it == HOUR || it == MIN }) {
            root.addView(timePicker)
        }
        val buttons = LinearLayout(context)
        buttons.gravity = Gravity.END
        if (builder.backNow) {
            val now = TextView(context)
            now.text = "回到今天"
            now.setTextColor(builder.themeColor)
            now.setPadding(24, 24, 24, 24)
            now.setOnClickListener {
                val today = Calendar.getInstance()
                datePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
                timePicker.hour = today.get(Calendar.HOUR_OF_DAY)
                timePicker.minute = today.get(Calendar.MINUTE)
            }
            buttons.addView(now)
        }
        val cancel = TextView(context)
        cancel.text = "取消"
        cancel.setPadding(24, 24, 24, 24)
        cancel.setOnClickListener { dismiss() }
        buttons.addView(cancel)
        val choose = TextView(context)
        choose.text = builder.chooseText
        choose.setTextColor(builder.themeColor)
        choose.setPadding(24, 24, 24, 24)
        choose.setOnClickListener {
            val picked = Calendar.getInstance()
            picked.clear()
            val showTime = types.any { it == HOUR || it == MIN }
            picked.set(datePicker.year, datePicker.month, datePicker.dayOfMonth,
                if (showTime) timePicker.hour else 0, if (showTime) timePicker.minute else 0, 0)
            builder.onChooseListener?.invoke(picked.timeInMillis)
            dismiss()
        }
        buttons.addView(choose)
        root.addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }

    class Builder(private var context: Context) {
        internal var title: String = ""
        internal var displayTypes: IntArray = intArrayOf(YEAR, MONTH, DAY, HOUR, MIN)
        internal var themeColor: Int = 0xFF057DFF.toInt()
        internal var backNow: Boolean = true
        internal var chooseText: String = "确定"
        internal var onChooseListener: ((Long) -> Unit)? = null
        internal var defaultMillis: Long = System.currentTimeMillis()

        fun setTitle(value: String): Builder {
            title = value
            return this
        }

        fun setDisplayType(vararg types: Int): Builder {
            displayTypes = types
            return this
        }

        fun setThemeColor(color: Int): Builder {
            themeColor = color
            return this
        }

        fun showBackNow(b: Boolean): Builder {
            backNow = b
            return this
        }

        fun setOnChoose(text: String = "确定", listener: ((Long) -> Unit)? = null): Builder {
            chooseText = text
            onChooseListener = listener
            return this
        }

        fun build(): CardDatePickerDialog {
            return CardDatePickerDialog(context, this)
        }
    }
}

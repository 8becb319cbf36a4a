/*
 * Wraps a date picker dialog and reports the picked date as a yyyy-MM-dd string. The class is
 * itself the picker's (Long)->Unit callback, so the dialog calls invoke, which formats the value
 * and hands it to the listener set by setOnMyItemClickListener.
 */
package com.calritia.snailshop.customview

import android.app.Activity
import android.view.View
import com.calritia.snailshop.utils.DataUtils
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.snail.shop.common.util.TimePickerHelper

class CalendarPopup(context: Activity) : (Long)->Unit{

    private val mPicker: CardDatePickerDialog =
        TimePickerHelper.with(context).getCommonTimePicker("", this).build()

    /**
     * Divides by 1000 before formatting, so 1700000000000 reaches stampToDate as 1700000000; with
     * no listener set, the pick is dropped.
     */
    override fun invoke(time: Long) {
        listener?.let {
            it.onMyItemClick(DataUtils.stampToDate("yyyy-MM-dd", time/1000))
        }
    }

    fun showPopupWindow(parent: View, context: Activity) {
        if (!mPicker.isShowing) {
            mPicker.show()
        }
    }

    fun show() {
        if (!mPicker.isShowing) {
            mPicker.show()
        }
    }

    private var listener: OnMyItemClickListener? = null

    fun interface OnMyItemClickListener {
        fun onMyItemClick(time: String)
    }

    fun setOnMyItemClickListener(listener: OnMyItemClickListener?) {
        this.listener = listener
    }


    fun dismiss(){
        mPicker.dismiss()
    }


}

/*
 * Bottom-sheet dialog with two year-month-day pickers for choosing a begin and an end time in
 * milliseconds. Confirm reports both values through TimeCallBack and then dismisses, while cancel
 * only dismisses. newInstance puts the optional initial values in the arguments under LONG1 and
 * LONG2. init copies them into the fields only while those are still 0, seeds the pickers with
 * them and tracks later picker changes in the same fields.
 */
package com.snail.shop.common.custom.dialog

import android.os.Bundle
import android.view.View
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.DialogRangeTimeBinding
import com.snail.common.base.BaseBottomSheetDialogFragment

class RangeTimePickerDialog : BaseBottomSheetDialogFragment<DialogRangeTimeBinding>(), View.OnClickListener {

    private var mBeginMillisecound: Long = 0
    private var mEndMillisecound: Long = 0
    private var mCallBack: TimeCallBack? = null

    override fun getPeekHeight(): Int {
        return 0
    }

    override fun init(savedInstanceState: Bundle?) {
        arguments?.apply {
            // Arguments only fill a field that is still 0, so a value already taken from a picker
            // change is kept if init runs again.
            if (mBeginMillisecound == 0L) {
                mBeginMillisecound = this.getLong("LONG1", 0)
            }
            if (mEndMillisecound == 0L) {
                mEndMillisecound = this.getLong("LONG2", 0)
            }
        }
        // year, month, day
        val displayType = intArrayOf(0, 1, 2)
        mBinding.pickerBegin.setDisplayType(displayType)
        mBinding.pickerEnd.setDisplayType(displayType)
        mBinding.pickerBegin.setWrapSelectorWheel(false)
        mBinding.pickerEnd.setWrapSelectorWheel(false)
        // 0 means unset here, so a picker seeded with 0 keeps its own default date.
        if (mBeginMillisecound != 0L) {
            mBinding.pickerBegin.setDefaultMillisecond(mBeginMillisecound)
        }
        if (mEndMillisecound != 0L) {
            mBinding.pickerEnd.setDefaultMillisecond(mEndMillisecound)
        }
        mBinding.pickerBegin.setOnDateTimeChangedListener {
            mBeginMillisecound = it
        }
        mBinding.pickerEnd.setOnDateTimeChangedListener {
            mEndMillisecound = it
        }
        mBinding.setOnClick(this)
    }

    override fun onClick(v: View?) {
        if (v == mBinding.tvCancel) {
            dismiss()
        } else if (v == mBinding.tvConfirm) {
            // The values are read from the pickers at confirm time and passed on as read, with no
            // ordering applied between begin and end.
            val beginMillisecond = mBinding.pickerBegin.millisecond
            val endMillisecond = mBinding.pickerEnd.millisecond
            mCallBack?.timeSelected(beginMillisecond, endMillisecond)
            dismiss()
        }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_range_time
    }

    fun addCallback(callback: TimeCallBack) {
        mCallBack = callback
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(beginMillisecound: Long? = null, endMillisecound: Long? = null): RangeTimePickerDialog {
            val bundle = Bundle()
            // A null argument leaves its key absent, so init's getLong falls back to 0 and treats
            // that time as unset.
            beginMillisecound?.let { bundle.putLong("LONG1", it) }
            endMillisecound?.let { bundle.putLong("LONG2", it) }
            return RangeTimePickerDialog().apply { this.arguments = bundle }
        }
    }

    interface TimeCallBack {
        fun timeSelected(beginMillisecound: Long, endMillisecound: Long)
    }
}

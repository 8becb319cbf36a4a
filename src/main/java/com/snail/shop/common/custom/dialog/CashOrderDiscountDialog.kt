/*
 * Asks for a whole-order discount in a dialog fragment, with a hint prefilled from the Long passed
 * to newInstance. Confirm hands the raw typed text to the callback, which may be an empty string,
 * and then closes. The keyboard opens on init and closes in dismiss.
 */
package com.snail.shop.common.custom.dialog

import android.os.Bundle
import android.text.InputFilter
import com.calritia.snailshop.databinding.DialogCashOrderDiscountBinding
import com.calritia.snailshop.utils.CashierInputFilter
import com.calritia.snailshop.utils.KeyBoardUtils
import com.snail.common.base.BaseDialogFragment

/**
 * @Describe 收银订单整体打折层
 */

class CashOrderDiscountDialog : BaseDialogFragment<DialogCashOrderDiscountBinding>() {

    private var mCallback: SimpleInputCallback? = null

    override fun init() {

        val id = requireArguments().getLong("DATA")
        // The hint is only a suggestion: a stored 0 shows "10", and any other value, such as 85,
        // shows "85". Neither becomes the input text.
        mBinding.edDialogInput.hint = if (id == 0L) "10" else id.toString()
        mBinding.edDialogInput.filters =
            arrayOf<InputFilter>(CashierInputFilter(Int.MAX_VALUE, 1))

        mBinding.tvDialogCancel.setOnClickListener { dismiss() }
        mBinding.tvDialogConfirm.setOnClickListener {
            // The callback is optional; without it, confirm just closes the dialog.
            if (mCallback != null) mCallback!!.input(
                mBinding.edDialogInput.text?.toString() ?: ""
            )
            dismiss()
        }
        KeyBoardUtils.openKeyboard(mBinding.edDialogInput, requireContext())

    }

    fun addCallback(callback: SimpleInputCallback): CashOrderDiscountDialog {
        mCallback = callback
        return this
    }

    override fun dismiss() {
        // Both buttons route through here, so the keyboard is hidden before the fragment goes
        // away.
        KeyBoardUtils.closeKeybord(mBinding.edDialogInput, requireContext())
        super.dismiss()
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun layoutId(): Int {
        return com.calritia.snailshop.R.layout.dialog_cash_order_discount
    }

    companion object {
        @JvmStatic
        fun newInstance(discount: Long): CashOrderDiscountDialog {
            val bundle = Bundle()
            bundle.putLong("DATA", discount)
            val newStatusDialogFragment = CashOrderDiscountDialog()
            newStatusDialogFragment.arguments = bundle
            return newStatusDialogFragment
        }
    }
}

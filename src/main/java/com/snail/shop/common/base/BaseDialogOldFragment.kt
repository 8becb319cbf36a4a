/*
 * Base for platform DialogFragment dialogs built from a data-binding layout. onCreateDialog
 * inflates layoutId(), calls init() so subclasses can fill mBinding, and then places the root in a
 * transparent Dialog sized to fill the window and centred. Subclasses supply the layout and init,
 * and may allow cancelling on an outside touch.
 */
package com.snail.shop.common.base

import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.snail.link.R

abstract class BaseDialogOldFragment<VDB : ViewDataBinding> : DialogFragment() {

    protected lateinit var mBinding: VDB

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity the default dialog is returned, mBinding stays uninitialised
        // and init() is not called.
        activity ?: return super.onCreateDialog(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        mBinding = DataBindingUtil.inflate(
            activity.layoutInflater,
            layoutId(), null, false
        ) as VDB
        // init() runs before the root is set on the dialog and before show().
        init()
        val dialog = Dialog(activity, R.style.transparentFullDialog)
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        dialog.setContentView(mBinding.root)
        // The dialog is shown before the window is adjusted. Width and height are then forced to
        // MATCH_PARENT with zero decor padding, so the layout covers the screen.
        dialog.show()
        dialog.window?.run {
            setGravity(Gravity.CENTER)
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.also { attr ->
                attr.width = ViewGroup.LayoutParams.MATCH_PARENT
                attr.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        return dialog
    }

    open fun isCanceledOnTouchOutside(): Boolean = false

    abstract fun layoutId(): Int

    abstract fun init()
}

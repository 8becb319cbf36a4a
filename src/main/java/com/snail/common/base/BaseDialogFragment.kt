/*
 * Provides a data-binding base for full-screen dialogs. onCreateDialog inflates the subclass
 * layout into mBinding, calls init, then sets the root as the content of a Dialog with a
 * transparent full-screen style. Unlike the bottom sheet base, init runs inside onCreateDialog,
 * before the dialog exists, and outside touches do not cancel by default.
 */
package com.snail.common.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.snail.common.R

abstract class BaseDialogFragment<VDB : ViewDataBinding> : DialogFragment() {

    protected lateinit var mBinding: VDB

    @LayoutRes
    abstract fun layoutId(): Int

    abstract fun init()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity there is no inflater, so the default dialog is returned and
        // mBinding stays uninitialized.
        if (activity == null)
            return super.onCreateDialog(savedInstanceState)
        return requireActivity().run {
            val inflater: LayoutInflater = this.layoutInflater
            mBinding = DataBindingUtil.inflate(inflater, layoutId(), null, false)
            mBinding.lifecycleOwner = this@BaseDialogFragment
            init()

            //没有title的样式，之后再动态设置宽高设置背景为透明
            Dialog(requireContext(), R.style.transparentFullDialog).apply {
                setCanceledOnTouchOutside(isCanceledOnTouchOutside())
                setContentView(mBinding.root)
                // After showing, the window is centred, its decor padding cleared and its width
                // and height set to match parent, so the layout fills the screen.
                show()
                val window = this.window
                if (window != null) {
                    window.setGravity(Gravity.CENTER)
                    window.decorView.setPadding(0, 0, 0, 0)
                    val attr = window.attributes
                    attr.width = WindowManager.LayoutParams.MATCH_PARENT
                    attr.height = WindowManager.LayoutParams.MATCH_PARENT
                    window.attributes = attr
                }
            }
        }
    }

    open fun isCanceledOnTouchOutside() = false

}

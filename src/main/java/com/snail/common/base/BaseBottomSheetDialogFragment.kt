/*
 * Provides a data-binding base for bottom sheet dialogs. onCreateView inflates the subclass layout
 * into mBinding, onViewCreated then calls init, and onStart resizes and expands the sheet once the
 * dialog window exists. onCreateDialog builds a plain BottomSheetDialog whose outside-touch
 * cancelling comes from an overridable flag. Subclasses supply layoutId and init, and may override
 * getPeekHeight; returning 0 keeps the default sheet height but still expands it.
 */
package com.snail.common.base

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.snail.common.R

abstract class BaseBottomSheetDialogFragment<VDB : ViewDataBinding> : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mBinding: VDB

    @LayoutRes
    abstract fun layoutId(): Int

    abstract fun init(savedInstanceState: Bundle?)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        return dialog
    }

    open fun isCanceledOnTouchOutside() = true

    override fun onStart() {
        super.onStart()
        val bottomSheetDialog: BottomSheetDialog = dialog as BottomSheetDialog
        // The sheet container is found by the Material library's id; if it is missing, onStart
        // returns and leaves the sheet as the library set it up.
        val bottomSheetInternal: View =
            bottomSheetDialog.delegate.findViewById<FrameLayout>(
                R.id.design_bottom_sheet
            ) ?: return
        // Cleared so that only the inflated layout's own background is drawn behind the content.
        bottomSheetInternal.setBackgroundColor(Color.TRANSPARENT)
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from<View>(
            (bottomSheetInternal)
        )
        val peekHeight = getPeekHeight()
        // A nonzero value sets both the container height and the peek height, so the expanded
        // sheet is exactly that tall.
        if (peekHeight != 0) {
            val layoutParams =
                bottomSheetInternal.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = peekHeight
            bottomSheetInternal.layoutParams = layoutParams
            behavior.setPeekHeight(peekHeight)
        }
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    open fun getPeekHeight(): Int {
        val windowHeight: Int = resources.displayMetrics.heightPixels
        // Two thirds of the screen height, with the integer division taken from the third: for
        // 2000 px, 2000 / 3 is 666, giving 2000 - 666 = 1334.
        return windowHeight - windowHeight / 3
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent and not attached, so the fragment machinery places the
        // returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, layoutId(), null, false)
        mBinding.lifecycleOwner = this@BaseBottomSheetDialogFragment
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(savedInstanceState)
    }

}

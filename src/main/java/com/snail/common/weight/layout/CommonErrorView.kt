/*
 * An error-state view that inflates a data-bound layout into itself and fills it with the given
 * icon and message, or the defaults. setIcon and setContent update the same binding afterwards.
 * The view swallows every touch except those that land on the reset button's screen area, which
 * are dispatched normally.
 */
package com.snail.common.weight.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.databinding.DataBindingUtil
import com.snail.common.R
import com.snail.common.databinding.CommonErrorLayoutBinding
import com.snail.common.utils.TouchUtil

/**
 * 请求错误界面
 */
class CommonErrorView @JvmOverloads constructor(
    context: Context,
    content: String = "加载失败",
    icon: Int = R.drawable.common_null_img
) : StatusView(context) {

    /**
     * Passing true attaches the inflated layout directly under this view.
     */
    private var mBinding: CommonErrorLayoutBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.common_error_layout,
            this,
            true
        )


    init {
        mBinding.ivCommonIcon.setImageResource(icon)
        mBinding.tvCommonContent.text = content
    }

    override fun setIcon(icon: Int) {
        mBinding.ivCommonIcon.setImageResource(icon)
    }

    override fun setContent(content: String) {
        mBinding.tvCommonContent.text = content
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        // Raw coordinates are screen-relative. Returning true consumes a touch elsewhere,
        // including a null event, so views underneath never receive it.
        return if (ev != null && TouchUtil.isTouchPointInView(
                mBinding.tvResetLoading,
                ev.rawX.toInt(), ev.rawY.toInt()
            )
        ) {
            super.dispatchTouchEvent(ev)
        } else true
    }
}

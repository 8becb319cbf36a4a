/*
 * Clears all member points behind a verification code. The user requests a code through the view
 * model for the phone shown, enters it, and confirms in a dialog before the clear request is sent.
 * A successful ldCode starts a countdown on the code button, a failed one re-enables it, and a
 * successful ldClear closes the page. Submit is enabled only while the entered code has exactly
 * six characters. The countdown timer is keyed to this activity in RxTimerUtil and is cancelled
 * before restarting and on destroy.
 */
package com.snail.shop.mvvm.ui.activity

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActClearPointBinding
import com.calritia.snailshop.listener.CustomTextWatcher
import com.calritia.snailshop.utils.RxTimerUtil
import com.snail.link.base.AppActivity
import com.snail.shop.common.util.UserHelper
import com.snail.shop.mvvm.viewmodel.ClearPointViewModel

/**
 * 积分清零页
 */
class ClearPointActivity : AppActivity<ClearPointViewModel, ActClearPointBinding>() {

    /**
     * Milliseconds, 60000. Only its seconds value, CODE_TIME / 1000 = 60, is used, as the
     * countdown start.
     */
    private val CODE_TIME = 1000 * 60 // 倒计时

    override fun layoutId(): Int = R.layout.act_clear_point

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(ClearPointViewModel::class.java)
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "积分清零"
        mBinding.tvClearPointPhone.text = UserHelper.getPhone()
    }

    private fun initEvent() {
        // Gives the layout binding this activity as its onClick variable. The code and submit
        // buttons get no listener in this file, so their clicks reach onClick only through the
        // binding.
        mBinding.onClick = this
        mBinding.includeTitle.titleLeft.setOnClickListener(this)
        mBinding.edClearPointCode.addTextChangedListener(object : CustomTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                changeSubmitBtnStatus(s?.length ?: 0)
            }
        })

        mViewModel.ldCode.observe(this) {
            if (it) {
                startCountDown()
            } else {
                // A failed request re-enables the button that onClick disabled, so the user can
                // retry.
                mBinding.tvClearPointCode.isEnabled = true
            }
        }

        mViewModel.ldClear.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.includeTitle.titleLeft -> {
                finish()
            }
            mBinding.tvClearPointCode -> {
                // Disabled at once so repeated taps cannot send another request before ldCode
                // answers.
                mBinding.tvClearPointCode.isEnabled = false
                mViewModel.getCode()
            }
            mBinding.tvClearPointSubmit -> {
                confirmClearDialog()
            }
        }
    }

    private fun changeSubmitBtnStatus(codeLength: Int) {
        // For example, five typed characters leave submit disabled and unselected; the sixth
        // enables and selects it.
        if (codeLength == 6) {
            mBinding.tvClearPointSubmit.isSelected = true
            mBinding.tvClearPointSubmit.isEnabled = true
        } else {
            mBinding.tvClearPointSubmit.isSelected = false
            mBinding.tvClearPointSubmit.isEnabled = false
        }
    }

    private fun startCountDown() {
        mBinding.tvClearPointCode.text = String.format("%ss", CODE_TIME / 1000)
        // Resets the flags to anti-aliasing only, which removes the underline set when a previous
        // countdown ended.
        mBinding.tvClearPointCode.paint.flags = Paint.ANTI_ALIAS_FLAG
        // The code input appears only after a code request has succeeded.
        mBinding.edClearPointCode.visibility = View.VISIBLE

        // Cancelling first stops any countdown still running for this activity, so two timers
        // never update the button together.
        RxTimerUtil.cancel(this)
        RxTimerUtil.interval(this, 1000L) {
            // Here it is the tick count; tick 15 shows 45s, and tick 60 gives 0, which stops the
            // timer and restores the underlined retry text and enabled button.
            val countTime = CODE_TIME / 1000 - it
            if (countTime > 0) {
                mBinding.tvClearPointCode.text = String.format("%ss", countTime)
            } else {
                RxTimerUtil.cancel(this)
                mBinding.tvClearPointCode.text = "再次获取"
                mBinding.tvClearPointCode.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG // 下划线
                mBinding.tvClearPointCode.isEnabled = true
            }
        }
    }

    private fun confirmClearDialog() {
        // Points are cleared only from the positive button, using whatever code text is in the
        // field at that moment.
        MaterialDialog.Builder(this)
                .title("积分清零")
                .content("该操作会将所有会员积分清零，执行清除后无法取消。是否确认清除？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive { _, _ ->
                    mViewModel.clearPoint(mBinding.edClearPointCode.text.toString())
                }
                .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so its ticks no longer touch views of a destroyed activity.
        RxTimerUtil.cancel(this)
    }
}

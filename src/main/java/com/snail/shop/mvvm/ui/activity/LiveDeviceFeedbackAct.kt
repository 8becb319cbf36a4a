/*
 * Collects the camera brand and model a user wants supported and submits them as a single feedback
 * text. Submission is refused only when both fields are blank, so either field alone is enough. An
 * ldSubmit emission then confirms success and closes the screen.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActLiveDeviceFeedbackBinding
import com.snail.link.base.AppActivity
import com.snail.shop.mvvm.viewmodel.LiveDeviceFeedbackViewModel

class LiveDeviceFeedbackAct : AppActivity<LiveDeviceFeedbackViewModel, ActLiveDeviceFeedbackBinding>() {
    override fun layoutId(): Int {
        return R.layout.act_live_device_feedback
    }

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this)[LiveDeviceFeedbackViewModel::class.java]
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "用户反馈"
    }

    private fun initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener { finish() }
        mBinding.tvFeedbackSubmit.setOnClickListener {
            // A null Editable is treated as an empty string.
            val brandName = mBinding.edFeedbackBrand.text?.toString() ?: ""
            val brandType = mBinding.edFeedbackType.text?.toString() ?: ""
            if (brandName.isBlank() && brandType.isBlank()) {
                showMessage("请填写期望支持的摄像头品牌或型号")
                return@setOnClickListener
            }
            // Both values go into one fixed sentence, and an empty field simply leaves its slot
            // blank.
            mViewModel.addFeedback(
                "您期望支持的摄像头品牌：${brandName}，您期望支持的摄像头型号：${brandType}"
            )
        }

        // Any emission counts as success, and its value is not read.
        mViewModel.ldSubmit.observe(this) {
            showMessage("提交成功")
            finish()
        }
    }
}

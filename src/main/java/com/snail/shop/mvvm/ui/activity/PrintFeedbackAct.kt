/*
 * Collects the printer brand and model a user wants supported and sends them to the view model as
 * one feedback text. Submitting is refused with a message only when both fields are blank, so one
 * filled field is enough. Whenever ldSubmit emits, the screen shows a success message and closes.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActPrintFeedbackBinding
import com.snail.link.base.AppActivity
import com.snail.shop.mvvm.viewmodel.PrintFeedbackViewModel

/**
 * describe: 用户反馈
 */
class PrintFeedbackAct : AppActivity<PrintFeedbackViewModel, ActPrintFeedbackBinding>() {

    override fun layoutId(): Int = R.layout.act_print_feedback

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(PrintFeedbackViewModel::class.java)
    }

    override fun init(savedInstanceState: Bundle?) {

        initView()
        initEvent()
    }

    /**
     * 初始化UI
     */
    private fun initView() {
        mBinding.includeTitle.titleName.text = "用户反馈"
    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener { finish() }

        mBinding.tvPrintFeedbackSubmit.setOnClickListener {
            // 打印机品牌
            val brandName = mBinding.edPrintFeedbackBrand.text?.toString() ?: ""
            // 打印机型号
            val printFeedbackType = mBinding.edPrintFeedbackType.text?.toString() ?: ""
            // 参数检验
            if (brandName.isBlank() && printFeedbackType.isBlank()) {
                showMessage("请填写期望支持的打印机品牌或型号")
                return@setOnClickListener
            }
            // Both labels are always included, so a blank field shows up as an empty value after
            // its label, e.g. only a brand gives an empty model part.
            mViewModel.addFeedback("您期望支持的打印机品牌：$brandName，您期望支持的打印机型号：$printFeedbackType")
        }

        mViewModel.ldSubmit.observe(this, {
            showMessage("提交成功")
            finish()
        })
    }
}

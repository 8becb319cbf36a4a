/*
 * Shows a consent prompt before a bank card is added, using the protocol-tip layout with a fixed
 * message about giving the bank your name and ID number. init fills in the message and connects
 * both buttons to this fragment's onClick. A caller creates the dialog with newInstance, can
 * register a confirm callback through the chainable addConFirmClickListener, and then shows it.
 * Cancel only dismisses, while confirm runs the callback first and then dismisses.
 */
package com.calritia.snailshop.view.customview

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View

import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.DialogProtocolTipBinding
import com.calritia.snailshop.view.activity.SignWebActivity
import com.snail.common.base.BaseDialogFragment

/**
 * 添加银行卡提示
 */
class AddBankTipDialog : BaseDialogFragment<DialogProtocolTipBinding>(),View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(): AddBankTipDialog {
            val args = Bundle()

            val fragment = AddBankTipDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {
        val message = SpannableString("添加银行卡需要您的姓名、证件号提供给银行卡用于绑卡服务，点击同意按钮即表示您已了解并同意提供该信息。")
        mBinding.tvMessage.setText(message)
        mBinding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initEvent() {
        mBinding.tvCancel.setOnClickListener(this)
        mBinding.tvConfirm.setOnClickListener(this)
    }

    override fun layoutId(): Int {
        return R.layout.dialog_protocol_tip
    }

    /**
     * Stays null until addConFirmClickListener is called; while it is null, confirm only dismisses
     * the dialog.
     */
    private var mConFirmListener: View.OnClickListener? = null
    fun addConFirmClickListener(listener: View.OnClickListener): AddBankTipDialog {
        mConFirmListener = listener
        return this
    }

    /**
     * Buttons are told apart by comparing the clicked view with the bound views; clicks from any
     * other view are ignored.
     */
    override fun onClick(v: View?) {
        if (v == mBinding.tvCancel) {
            dismiss()
        }else if (v == mBinding.tvConfirm) {
            if (mConFirmListener != null) {
                mConFirmListener!!.onClick(v)
            }
            dismiss()
        }
    }

    private fun jumpUrl(url: String) {
        val intent = Intent(context, SignWebActivity::class.java)
        val bundle = Bundle()
        bundle.putString("url", url)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}

/*
 * Asks the user to accept the user agreement and the privacy policy. Each bracketed title in the
 * message is clickable and opens its web page in SignWebActivity. init builds the spanned text and
 * connects the cancel and confirm buttons to this fragment's onClick. A caller can attach a
 * confirm callback through the chainable addConFirmClickListener before showing the dialog;
 * confirm runs that callback and then dismisses, while cancel only dismisses.
 */
package com.calritia.snailshop.view.customview

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.DialogProtocolTipBinding
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.view.activity.SignWebActivity
import com.snail.common.base.BaseDialogFragment

/**
 * 协议提示
 */
class ProtocolTipDialog : BaseDialogFragment<DialogProtocolTipBinding>(),View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(): ProtocolTipDialog {
            val args = Bundle()

            val fragment = ProtocolTipDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {
        val message = SpannableString("阅读并同意《用户协议》和《隐私政策》")
        // Each span opens its own page and turns off the underline after ClickableSpan applies its
        // default link styling.
        val userSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                jumpUrl(Constant.URL_USER_SERVICE)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                jumpUrl(Constant.URL_PRIVACY)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        // Start offsets come from a text search, so these titles must match the message exactly.
        // Here the user title starts at index 5 and spans 5 to 11, and the privacy title spans 12
        // to 18. A missing title would give -1 and make setSpan throw.
        val userStart = message.indexOf("《用户协议》")
        val privacyStart = message.indexOf("《隐私政策》")
        message.setSpan(userSpan, userStart, userStart + "《用户协议》".length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        message.setSpan(privacySpan,privacyStart,privacyStart + "《隐私政策》".length,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        mBinding.tvMessage.setText(message)
        // Without LinkMovementMethod, taps on the text would never reach the spans' onClick.
        mBinding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initEvent() {
        mBinding.tvCancel.setOnClickListener(this)
        mBinding.tvConfirm.setOnClickListener(this)
    }

    override fun layoutId(): Int {
        return R.layout.dialog_protocol_tip
    }

    private var mConFirmListener: View.OnClickListener? = null
    fun addConFirmClickListener(listener: View.OnClickListener): ProtocolTipDialog {
        mConFirmListener = listener
        return this
    }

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

    /**
     * Passes the address to SignWebActivity as the "url" extra; both spans call this while the
     * dialog stays open.
     */
    private fun jumpUrl(url: String) {
        val intent = Intent(context, SignWebActivity::class.java)
        val bundle = Bundle()
        bundle.putString("url", url)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}

/*
 * Shows an agreement dialog with a title, body text, a tappable link line and a consent checkbox.
 * It is configured through chained setters that each return the dialog. The setters only store
 * values; onCreate inflates the data-bound layout, copies the stored texts into it and wires the
 * clicks, so the texts must be set before the dialog is first shown. Confirm closes the dialog
 * only once the box is ticked; otherwise it asks the tips listener to show KIND_TIPS_NOT_AGREE and
 * the dialog stays open. Cancel, confirm and link taps are reported through optional listener
 * interfaces.
 */
package com.snail.shop.common.custom.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.PopAgreementLayoutBinding

class AgreementDialog(context: Context) : Dialog(
    context, R.style.normal_custom_dialog_style
) {
    /**
     * These fields are read by initView, so setTitle, setContent and setUrl must have run with
     * non-empty values before show. Otherwise reading these lateinit fields throws.
     */
    private lateinit var mTitle: String
    private lateinit var mContent: String
    private lateinit var mUrlDesc: Spanned
    private var mUrl: String = ""
    /**
     * Mirrors the checkbox and is updated by its change listener. It starts false, so confirm is
     * refused until the user ticks the box.
     */
    private var isChecked = false
    private lateinit var mBinding: PopAgreementLayoutBinding
    private var onCancel: OnCancelClickListener? = null
    private var onConfirm: OnConfirmClickListener? = null
    private var onUrl: OnUrlClickListener? = null
    private var onTipsListener: OnTipsListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = LayoutInflater.from(context)
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.pop_agreement_layout, null, false
        )
        setContentView(mBinding.root)
        initView()
        initEvent()
    }

    private fun initView() {
        mBinding.tvAgreementTitle.text = mTitle
        mBinding.tvAgreementContent.text = mContent
        mBinding.tvAgreementUrl.text = mUrlDesc
    }

    private fun initEvent() {
        mBinding.cbAgreementSelector.setOnCheckedChangeListener { _, directionIsChecked ->
            isChecked = directionIsChecked
        }
        mBinding.tvAgreementCancel.setOnClickListener {
            // Dismisses before notifying, so the listener runs while the dialog is already
            // closing.
            dismiss()
            onCancel?.onCancel()
        }

        mBinding.tvAgreementConfirm.setOnClickListener {
            if (isChecked) {
                dismiss()
                onConfirm?.onConfirm()
                return@setOnClickListener
            }
            // Reached only when the box is unticked: the dialog stays open and the caller decides
            // how to show the hint.
            onTipsListener?.showTips(KIND_TIPS_NOT_AGREE)


        }

        mBinding.tvAgreementUrl.setOnClickListener {
            // Passes the address given to setUrl, not the displayed Spanned description.
            onUrl?.onUrl(mUrl)
        }
    }


    fun setEnableCancel(flag: Boolean): AgreementDialog {
        setCancelable(flag)
        return this
    }

    fun setEnableOutSideCancel(flag: Boolean): AgreementDialog {
        setCanceledOnTouchOutside(flag)
        return this
    }

    fun setTitle(title: String): AgreementDialog {
        // An empty title is ignored and leaves mTitle as it was, which before show means it is
        // still unset.
        if (!TextUtils.isEmpty(title)) {
            mTitle = title
        }
        return this
    }

    fun setContent(content: String): AgreementDialog {
        if (!TextUtils.isEmpty(content)) {
            mContent = content
        }
        return this
    }


    fun setUrl(url: String, desc: Spanned): AgreementDialog {
        mUrl = url
        mUrlDesc = desc
        return this
    }


    fun onCancelClick(onCancelClickListener: OnCancelClickListener): AgreementDialog {
        this.onCancel = onCancelClickListener
        return this
    }

    fun onConfirmClick(onConfirmClickListener: OnConfirmClickListener): AgreementDialog {
        this.onConfirm = onConfirmClickListener
        return this
    }

    fun onUrlClick(onUrlClickListener: OnUrlClickListener): AgreementDialog {
        this.onUrl = onUrlClickListener
        return this
    }

    fun onTips(onTipsListener: OnTipsListener): AgreementDialog {
        this.onTipsListener = onTipsListener
        return this
    }


    interface OnCancelClickListener {
        fun onCancel()
    }

    interface OnConfirmClickListener {
        fun onConfirm()
    }

    interface OnUrlClickListener {
        fun onUrl(url: String?)
    }

    interface OnTipsListener {
        fun showTips(kind: Int)
    }

    companion object {
        const val KIND_TIPS_NOT_AGREE = 0
    }
}

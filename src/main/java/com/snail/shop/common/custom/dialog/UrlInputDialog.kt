/*
 * A dialog that collects a link and a description and passes both to a registered confirm listener
 * once they pass validation. The setters return the dialog so they can be chained before it is
 * shown. The listeners are read only when a click or dismissal happens, so setting them at any
 * point before that still takes effect.
 */
package com.snail.shop.common.custom.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.DialogInputUrlBinding
import com.calritia.snailshop.utils.ToastUtils
import com.calritia.snailshop.utils.UrlUtils

class UrlInputDialog(context: Context) : Dialog(context, R.style.normal_custom_dialog_style) {

    private var onDismiss: OnDismiss? = null
    private var onConfirm: OnConfirm? = null
    /**
     * Assigned in onCreate, so any access before the dialog is created throws.
     */
    private lateinit var mBinding: DialogInputUrlBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val from = LayoutInflater.from(context)
        // Inflated without a parent because setContentView attaches the root itself.
        mBinding = DataBindingUtil.inflate(from, R.layout.dialog_input_url, null, false)
        setContentView(mBinding.root)
        initEvent()
    }

    private fun initEvent() {
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mBinding.tvConfirm.setOnClickListener {
            // Both inputs are trimmed, so a description made only of whitespace counts as empty.
            val edUrl = mBinding.edUrl.text.toString().trim()
            val edDesc = mBinding.edDesc.text.toString().trim()
            // The link is checked first, so when both inputs are invalid only the link message is
            // shown.
            if (!UrlUtils.isHttpProtocol(edUrl)) {
                ToastUtils.showToast("请正确输入链接")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(edDesc)) {
                ToastUtils.showToast("请输入描述")
                return@setOnClickListener
            }
            // The confirm listener is called only when both checks pass.
            dismiss()
            onConfirm?.confirm(edUrl, edDesc)
        }
        // Registered once here, so this listener runs on every dismissal: the close view, a
        // successful confirm, and any cancel.
        setOnDismissListener {
            onDismiss?.onDismiss()
        }
    }

    /**
     * Controls only whether touching outside the dialog cancels it.
     */
    fun setEnableCancel(flag: Boolean): UrlInputDialog {
        setCanceledOnTouchOutside(flag)
        return this
    }

    fun onDismiss(onDismiss: OnDismiss): UrlInputDialog {
        this.onDismiss = onDismiss
        return this
    }

    fun onConfirm(on: OnConfirm): UrlInputDialog {
        this.onConfirm = on
        return this
    }

    interface OnDismiss {
        fun onDismiss()
    }

    interface OnConfirm {
        fun confirm(url: String, desc: String)
    }
}

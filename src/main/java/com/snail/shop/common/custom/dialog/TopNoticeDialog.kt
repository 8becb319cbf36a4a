/*
 * Dialog that shows a title and a content text taken from its arguments. newInstance stores the
 * two strings under STRING and STRING1, and init copies them into the two text views. When the
 * dialog has no arguments at all, both views keep the text from the layout.
 */
package com.snail.shop.common.custom.dialog

import android.os.Bundle
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.DialogTopNoticeBinding
import com.snail.shop.common.base.BaseDialogOldFragment

/**
 * 顶部通知Dialog
 */
class TopNoticeDialog : BaseDialogOldFragment<DialogTopNoticeBinding>() {
    override fun init() {
        arguments?.apply {
            // Bundle.getString with a default also returns "" when the stored value is null, so
            // newInstance(null, null) shows both fields empty.
            val title = this.getString("STRING", "")
            val content = this.getString("STRING1", "")
            mBinding.tvTitle.text = title
            mBinding.tvContent.text = content
        }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_top_notice
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String?, content: String?): TopNoticeDialog {
            val bundle = Bundle()
            bundle.putString("STRING", title)
            bundle.putString("STRING1", content)
            return TopNoticeDialog().apply { this.arguments = bundle }
        }
    }
}

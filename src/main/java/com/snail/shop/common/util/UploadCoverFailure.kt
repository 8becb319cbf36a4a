/*
 * Ends the progress dialog at 100% with a failure message and shows the same text as a toast.
 */
package com.snail.shop.common.util

import com.calritia.snailshop.utils.ToastUtils

private fun onUploadCoverFailure(util: PictureSelectorUtil) {
    util.mProcessDialog?.run {
        setProgress(100)
        setContent("封面上传失败")
        dismiss()
    }
    ToastUtils.showToast("封面上传失败")
}

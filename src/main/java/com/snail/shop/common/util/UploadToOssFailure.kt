/*
 * Sets the progress dialog, if any, to full with a failure message and dismisses it, then toasts
 * the failure either way.
 */
package com.snail.shop.common.util

import com.calritia.snailshop.utils.ToastUtils

/**
 * 视频上传到oss失败
 */
internal fun PictureSelectorUtil.uploadToOssFailure() {
    val dialog = mProcessDialog
    if (dialog != null) {
        dialog.setProgress(100)
        dialog.setContent("视频上传失败")
        dialog.dismiss()
    }
    ToastUtils.showToast("视频上传失败")
}

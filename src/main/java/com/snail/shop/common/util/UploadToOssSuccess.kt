/*
 * Sets the progress dialog to full with a completion message and toasts success, without
 * dismissing the dialog. It then builds the cover URL from the fixed prefix and the object key and
 * passes it to getThumbnails with the local video path and token.
 */
package com.snail.shop.common.util

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.calritia.snailshop.utils.ToastUtils
import com.snail.link.entity.Credentials

/**
 * 视频上传到oss成功
 */
internal fun PictureSelectorUtil.uploadToOssSuccess(
    request: PutObjectRequest,
    videoPath: String,
    token: Credentials
) {
    val dialog = mProcessDialog
    if (dialog != null) {
        dialog.setProgress(100)
        dialog.setContent("视频上传完成")
    }
    ToastUtils.showToast("视频上传完成")
    val coverUrl = "https://files.example/" + request.objectKey
    getThumbnails(coverUrl, videoPath, token)
}

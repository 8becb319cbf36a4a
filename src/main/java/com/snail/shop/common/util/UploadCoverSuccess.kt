/*
 * Completes and dismisses the progress dialog, shows a toast, and passes the video URL, the video
 * path and the cover URL to the callback.
 */
package com.snail.shop.common.util

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.calritia.snailshop.utils.ToastUtils

private fun onUploadCoverSuccess(
    util: PictureSelectorUtil,
    request: PutObjectRequest,
    videoUrl:String,
    videoPath:String
) {
    util.mProcessDialog?.run {
        setProgress(100)
        setContent("封面上传完成")
        dismiss()
    }
    ToastUtils.showToast("封面上传完成")
    // The cover URL is the CDN base followed by the uploaded object key.
    val imgPath = "https://files.shop-cdn.example/${request.objectKey}"
    util.mCallBack?.run {
        selectionVideo(videoUrl, videoPath, imgPath)
    }
}

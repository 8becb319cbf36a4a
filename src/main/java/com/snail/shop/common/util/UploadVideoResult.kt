/*
 * Acts on the credential response: if it carries data, the compressed video is uploaded with its
 * credentials. Otherwise the user gets a failure toast and any progress dialog is dismissed.
 */
package com.snail.shop.common.util

import com.calritia.snailshop.utils.ToastUtils
import com.snail.link.entity.StsEntity
import com.snail.net.entity.BaseEntity

/**
 * 获取阿里云oss视频上传token后的处理
 */
internal fun PictureSelectorUtil.uploadVideoResult(
    result: BaseEntity<StsEntity>,
    compressPath: String
) {
    if (result.isSuccessWithData()) {
        val entity = result.data!!
        val token = entity.credentials!!
        uploadToOss(compressPath, token)
    } else {
        ToastUtils.showToast("视频上传失败")
        mProcessDialog?.dismiss()
    }
}

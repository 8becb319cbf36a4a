/*
 * Handles one step of a multi-image upload: it stores a returned URL in the shared list or toasts
 * on an empty one, then asks the util to upload the file at index + 1 with the same list and
 * token.
 */
package com.snail.shop.common.util

import android.text.TextUtils

import com.calritia.snailshop.utils.ToastUtils
import com.snail.link.entity.Credentials

import java.io.File

/**
 * 多张图片上传回调
 */
class UploadImagesCallback(
    private val list: MutableList<String>,
    private val util: PictureSelectorUtil,
    private val files: List<File>,
    private val index: Int,
    private val token: Credentials
) : PictureSelectorUtil.UploadImageCallBack {
    override fun uploadImage(url: String) {
        if (!TextUtils.isEmpty(url)) {
            // Failed images are skipped, so the list can end up shorter than files.
            list.add(url)
        } else {
            ToastUtils.showSingleLongToast("图片添加失败")
        }
        //递归调用，一张张上传
        util.uploadImages(files, index + 1, list, token)
    }
}

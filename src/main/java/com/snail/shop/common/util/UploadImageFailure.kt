/*
 * Signals upload failure by giving the callback an empty string.
 */
package com.snail.shop.common.util

private fun onUploadImageFailure(callBack: PictureSelectorUtil.UploadImageCallBack) {
    callBack.uploadImage("")
}

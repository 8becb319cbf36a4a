/*
 * Uploads the file with the STS credentials once they are available, or passes an empty string to
 * the callback on failure.
 */
package com.snail.shop.common.util

import com.snail.link.entity.StsEntity
import com.snail.net.entity.BaseEntity

import java.io.File

private fun uploadImageResult(
  result: BaseEntity<StsEntity>,
  util: PictureSelectorUtil,
  file: File,
  callBack: PictureSelectorUtil.UploadImageCallBack
) {
  if (result.isSuccessWithData()) {
    val sts = result.data!!
    // isSuccessWithData covers data, but a null credentials value still throws here.
    val credentials = sts.credentials!!
    util.uploadImage(file,credentials,callBack)
  } else {
    callBack.uploadImage("")
  }
}

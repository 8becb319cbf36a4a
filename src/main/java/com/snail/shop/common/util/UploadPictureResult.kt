/*
 * On success with credentials, starts uploading the files from index 0 into an empty URL list;
 * otherwise nothing happens.
 */
package com.snail.shop.common.util

import com.snail.link.entity.StsEntity
import com.snail.net.entity.BaseEntity

import java.io.File

private fun uploadPictureResult(
  result: BaseEntity<StsEntity>,
  util: PictureSelectorUtil,
  files: List<File>
) {
  if (result.isSuccessWithData()) {
    val sts = result.data!!
    val credentials = sts.credentials!!
    util.uploadImages(files,0,ArrayList<String>(),credentials)
  }
}

/*
 * Adapts video thumbnail extraction to a function from Int to ObservableSource, and the Int
 * argument is ignored.
 */
package com.snail.shop.common.util

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.provider.MediaStore

import io.reactivex.Observable
import io.reactivex.ObservableSource

private class ThumbnailSourceFactory(
  private val videoPath: String
) : (Int) -> ObservableSource<Bitmap> {
  /**
   * Emits the mini-kind frame as a single item, or completes empty when extraction returns null.
   */
  override fun invoke(it: Int): ObservableSource<Bitmap> =
      ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND)
          ?.let { bitmap -> Observable.just(bitmap) } ?: Observable.empty<Bitmap>()
}

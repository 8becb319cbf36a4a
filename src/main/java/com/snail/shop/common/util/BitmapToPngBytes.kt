/*
 * Encodes a Bitmap as PNG in memory and returns the bytes; PNG ignores the quality value 100.
 */
package com.snail.shop.common.util

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

private object BitmapToPngBytes : (Bitmap) -> ByteArray {
  override fun invoke(bitmap: Bitmap): ByteArray {
    val stream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
    return stream.toByteArray()
  }
}

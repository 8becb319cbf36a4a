// Stand-in for the mini-program SDK's BitmapFileUtils2: writes a bitmap to a file.
package com.syvonix.lib.applet.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object BitmapFileUtils2 {
    /** Writes bitmap in format; false (nothing written) for no bitmap. Parent folders are made. */
    fun saveBitmap(file: File, bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int): Boolean {
        if (bitmap == null) {
            return false
        }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { out ->
            return bitmap.compress(format, quality, out)
        }
    }
}

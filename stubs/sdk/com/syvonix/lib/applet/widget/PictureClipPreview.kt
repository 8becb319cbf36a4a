// Stand-in for the mini-program SDK's PictureClipPreview: shows a picture whole, centred.
package com.syvonix.lib.applet.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PictureClipPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var bitmap: Bitmap? = null

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setBitmapResource(bitmap: Bitmap?) {
        this.bitmap = bitmap
        setImageBitmap(bitmap)
    }

    /** Back to the whole picture as it was set. */
    fun reset() {
        scaleType = ScaleType.FIT_CENTER
        setImageBitmap(bitmap)
    }
}

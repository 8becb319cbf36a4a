// Stand-in for the mini-program SDK's PictureClipView: a picture turned in quarter turns and clipped, centred, to a width:height ratio.
package com.syvonix.lib.applet.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PictureClipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var source: Bitmap? = null
    private var degrees = 0
    private var ratioWidth = 0
    private var ratioHeight = 0

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setBitmapResource(bitmap: Bitmap?) {
        source = bitmap
        degrees = 0
        show()
    }

    /** Clip to width:height; 0 for either keeps the whole picture. */
    fun setClipRatio(width: Int, height: Int) {
        ratioWidth = width
        ratioHeight = height
        show()
    }

    /** A quarter turn clockwise. */
    fun rotate() {
        degrees = (degrees + 90) % 360
        show()
    }

    /** Back to the picture unturned. */
    fun reset() {
        degrees = 0
        show()
    }

    /** The turned picture, clipped to the ratio; null without a picture. */
    fun getClipBitmap(): Bitmap? {
        val turned = turned() ?: return null
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            return turned
        }
        var width = turned.width
        var height = turned.width * ratioHeight / ratioWidth
        if (height > turned.height) {
            height = turned.height
            width = turned.height * ratioWidth / ratioHeight
        }
        width = width.coerceAtLeast(1)
        height = height.coerceAtLeast(1)
        return Bitmap.createBitmap(turned, (turned.width - width) / 2, (turned.height - height) / 2, width, height)
    }

    private fun turned(): Bitmap? {
        val bitmap = source ?: return null
        if (degrees == 0) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.setRotate(degrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun show() {
        setImageBitmap(getClipBitmap())
    }
}

package androidx.core.util

import android.content.ClipData
import android.graphics.Insets
import android.text.PrecomputedText
import android.text.TextPaint
import android.view.ContentInfo
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.view.animation.Interpolator

/**
 * Each method only forwards to a platform constructor, so callers must check the device API level
 * first.
 */
object PlatformApiBuilders {
    @JvmStatic
    fun m(textPaint: TextPaint): PrecomputedText.Params.Builder {
        // Needs API 28.
        return PrecomputedText.Params.Builder(textPaint)
    }

    @JvmStatic
    fun m(clipData: ClipData, i: Int): ContentInfo.Builder {
        // Needs API 31; i is the content source.
        return ContentInfo.Builder(clipData, i)
    }

    @JvmStatic
    fun m(contentInfo: ContentInfo): ContentInfo.Builder {
        return ContentInfo.Builder(contentInfo)
    }

    @JvmStatic
    fun m(): WindowInsets.Builder {
        // Needs API 29.
        return WindowInsets.Builder()
    }

    @JvmStatic
    fun m(windowInsets: WindowInsets): WindowInsets.Builder {
        return WindowInsets.Builder(windowInsets)
    }

    @JvmStatic
    fun m(insets: Insets, insets2: Insets): WindowInsetsAnimation.Bounds {
        return WindowInsetsAnimation.Bounds(insets, insets2)
    }

    @JvmStatic
    fun m(i: Int, interpolator: Interpolator?, j: Long): WindowInsetsAnimation {
        // Needs API 30; i is a type mask, interpolator may be null, j is duration in milliseconds.
        return WindowInsetsAnimation(i, interpolator, j)
    }

    @JvmStatic
    fun m_5() {
    }

    @JvmStatic
    fun `m$1`() {
    }
}

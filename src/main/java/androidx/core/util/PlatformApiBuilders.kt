/*
 * Gives Java callers static entry points, through @JvmStatic, to platform builder and value
 * constructors. Each method passes its arguments unchanged to one constructor and returns the new
 * object. The object keeps no state, so calls may come in any order.
 */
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
    fun precomputedTextParamsBuilder(textPaint: TextPaint): PrecomputedText.Params.Builder {
        // Needs API 28.
        return PrecomputedText.Params.Builder(textPaint)
    }

    @JvmStatic
    fun contentInfoBuilder(clipData: ClipData, source: Int): ContentInfo.Builder {
        // Needs API 31.
        return ContentInfo.Builder(clipData, source)
    }

    /**
     * Copies an existing ContentInfo into a new builder; ContentInfo is itself an API 31 class.
     */
    @JvmStatic
    fun contentInfoBuilder(contentInfo: ContentInfo): ContentInfo.Builder {
        return ContentInfo.Builder(contentInfo)
    }

    @JvmStatic
    fun windowInsetsBuilder(): WindowInsets.Builder {
        // Needs API 29.
        return WindowInsets.Builder()
    }

    /**
     * Starts from existing insets and needs API 29, like the empty overload.
     */
    @JvmStatic
    fun windowInsetsBuilder(windowInsets: WindowInsets): WindowInsets.Builder {
        return WindowInsets.Builder(windowInsets)
    }

    @JvmStatic
    fun windowInsetsAnimationBounds(lowerBound: Insets, upperBound: Insets): WindowInsetsAnimation.Bounds {
        // Bounds is nested in WindowInsetsAnimation, so it needs API 30 too.
        return WindowInsetsAnimation.Bounds(lowerBound, upperBound)
    }

    @JvmStatic
    fun windowInsetsAnimation(typeMask: Int, interpolator: Interpolator?, durationMillis: Long): WindowInsetsAnimation {
        // Needs API 30; interpolator may be null.
        return WindowInsetsAnimation(typeMask, interpolator, durationMillis)
    }

    @JvmStatic
    fun m_5() {
    }

    @JvmStatic
    fun `m$1`() {
    }
}

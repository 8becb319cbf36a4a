/*
 * A FrameLayout that paints a rounded rectangle with a drop shadow behind its children. The init
 * block reads the corner radius, shadow offsets, blur and colour resources from XML attributes,
 * falling back to dp defaults. It then sets up one shared paint and widens the right and bottom
 * padding by twice each shadow offset, so children stay clear of the shadow. On each draw, onDraw
 * resizes the frame to the current view size minus that reserved space and paints it.
 */
package com.snail.common.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.snail.common.R
import com.snail.common.ext.Ext
import com.snail.common.ext.Ext.dp

class ShadowLayerLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    private val paint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    /**
     * The rounded rectangle drawn behind the content; its right and bottom
     * edges leave room for the shadow.
     */
    private val frame: RectF by lazy { RectF() }

    /**
     * Corners radius.
     */
    private val innerCornerRadius: Float

    /**
     * Shadow x and y offsets
     */
    private val innerShadowX: Float

    private val innerShadowY: Float

    /**
     * Shadow blur
     */
    private val innerShadowBlur: Float

    /**
     * Shadow color resource
     */
    private val shadowColor: Int

    /**
     * Extra space reserved for the shadow
     */
    private val innerPaddingX: Float
    private val innerPaddingY: Float

    init {
        // A software layer lets the paint's shadow layer render under a shape.
        // Hardware-accelerated canvases before API 28 apply shadow layers only to text.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayerLayout, 0, 0)
        // The background is kept as a colour resource id, not a colour value.
        // setInnerBackgroundColor resolves it and compares it with R.color.transparent.
        val innerBackgroundColor =
            ta.getResourceId(R.styleable.ShadowLayerLayout_innerBackgroundColor, R.color.white)
        innerCornerRadius =
            ta.getDimension(R.styleable.ShadowLayerLayout_innerCornerRadius, 10.dp.toFloat())
        innerShadowX =
            ta.getDimension(R.styleable.ShadowLayerLayout_innerShadowX, 2.dp.toFloat())
        innerShadowY =
            ta.getDimension(R.styleable.ShadowLayerLayout_innerShadowY, 2.dp.toFloat())
        innerShadowBlur =
            ta.getDimension(R.styleable.ShadowLayerLayout_innerShadowBlur, 4.dp.toFloat())
        shadowColor =
            ta.getResourceId(R.styleable.ShadowLayerLayout_shadowColor, R.color.bg_shadows_color)
        ta.recycle()
        // This call must come after the shadow fields and shadowColor are assigned, because
        // setInnerBackgroundColor reads them for setShadowLayer.
        setInnerBackgroundColor(innerBackgroundColor)

        // With the default 2dp offsets, 4dp is reserved on the right and 4dp at the bottom.
        innerPaddingX = innerShadowX * 2
        innerPaddingY = innerShadowY * 2

        // The reserved space is added on top of any padding from XML. Left and top are unchanged,
        // matching the frame's left and top edges, which stay at 0.
        setPadding(
            paddingLeft,
            paddingTop,
            paddingRight + innerPaddingX.toInt(),
            paddingBottom + innerPaddingY.toInt()
        )
        // The transparent ColorDrawable hides any other background. Because the background is not
        // null, the view also does not skip onDraw.
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Set background color
     *
     * @param resId res id of color
     */
    private fun setInnerBackgroundColor(resId: Int) {
        paint.color = ContextCompat.getColor(context, resId)
        // A transparent background gets a transparent shadow, so nothing shows. Any other
        // background casts a shadow in the shadowColor resource.
        paint.setShadowLayer(
            innerShadowBlur, innerShadowX, innerShadowY,
            if (resId == R.color.transparent) ContextCompat.getColor(context, R.color.transparent)
            else ContextCompat.getColor(
                context, shadowColor
            )
        )
    }


    override fun onDraw(canvas: Canvas) {
        // Keep the frame in sync with the current size
        frame.right = width - innerPaddingX
        frame.bottom = height - innerPaddingY

        // Draw a rect
        canvas.drawRoundRect(frame, innerCornerRadius, innerCornerRadius, paint)

        // Children are drawn later, in dispatchDraw, so the frame always lies beneath them.
        super.onDraw(canvas)

    }
}

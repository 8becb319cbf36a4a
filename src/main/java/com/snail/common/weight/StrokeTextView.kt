/*
 * A TextView that can draw outlined text with a gradient fill. The setters only store a colour,
 * width or flag and do not invalidate, so changes appear on the next redraw. With the stroke
 * enabled, onDraw draws the text twice through the view's own paint: first an outline in a solid
 * stroke colour, then a fill shaded from the start colour to the end colour. The setTextColor
 * override resets that gradient to one colour. The remaining methods are typeface-style helpers
 * and thin auto-size wrappers over TextViewCompat.
 */
package com.snail.common.weight

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * A null defStyle falls back to textViewStyle, the same as the default.
 */
class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int? = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle ?: android.R.attr.textViewStyle) {

    //边框颜色
    private var mStrokeColor = 0
    /**
     * The start and end colours are equal by default, so the fill stays plain black until a
     * gradient or a text colour is set.
     */
    private var mTextStartColor = Color.BLACK
    private var mTextEndColor=Color.BLACK
    /**
     * This is the outline width in pixels, passed straight to Paint.strokeWidth.
     */
    private var mStrokeWidth = 3.0f
    private var mIsEnableStroke = false

    /**
     * 开启粗体
     */
    fun enableBold(enable: Boolean) {
        // Disabling requests Typeface.NORMAL whatever style was set before. The same applies to
        // the italic and bold-italic helpers.
        setTypeface(typeface, if (enable) Typeface.BOLD else Typeface.NORMAL)
    }

    /**
     * 开启斜体
     */
    fun enableItalic(enable: Boolean) {
        setTypeface(typeface, if (enable) Typeface.ITALIC else Typeface.NORMAL)
    }

    /**
     * 开启粗斜体
     */
    fun enableBoldItalic(enable: Boolean) {
        setTypeface(typeface, if (enable) Typeface.BOLD_ITALIC else Typeface.NORMAL)
    }

    /**
     * 开启描边
     */
    fun enableStroke(enable: Boolean) {
        // Only the flag is stored; call invalidate() to see the change at once.
        this.mIsEnableStroke = enable
    }

    /**
     * 设置描边颜色以及描边大小
     */
    fun setStroke(color: Int, strokeWidth: Float) {
        this.mStrokeColor = color
        this.mStrokeWidth = strokeWidth
    }

    /**
     * 设置文字LinearGradient颜色
     */
    @SuppressLint("ResourceType")
    fun setTextLinearGradientColor(startColor: Int, endColor: Int) {
        this.mTextStartColor = startColor
        this.mTextEndColor=endColor
    }


    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        // Any later setTextColor call replaces the gradient with a single colour, so
        // setTextLinearGradientColor must be called after it.
        this.mTextStartColor=color
        this.mTextEndColor=color
    }

    override fun onDraw(canvas: Canvas) {
        if (mIsEnableStroke) {
            // This is the TextView's own TextPaint, so style, width and shader all persist between
            // passes and into later draws. That is why the fill pass must switch the style back.
            val textPaint = paint
            textPaint.isAntiAlias = true
            textPaint.strokeWidth = mStrokeWidth
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeJoin = Paint.Join.ROUND
            // Both ends are mStrokeColor, so the outline is a solid colour whatever the gradient's
            // extent.
            textPaint.shader =  LinearGradient(
                0f,
                0f,
                textSize,
                textSize,
                mStrokeColor,
                mStrokeColor,
                Shader.TileMode.CLAMP
            )

            super.onDraw(canvas)

            //画文字
            val textPaint1 = paint
            textPaint1.isAntiAlias = true
            textPaint1.style = Paint.Style.FILL
            // The gradient runs from (0,0) to (width, textSize). For example, a width of 300 and a
            // textSize of 40 give a line running right and slightly down, clamped to the end
            // colours beyond it.
            textPaint1.shader = LinearGradient(
                0f,
                0f,
                width.toFloat(),
                textSize,
                mTextStartColor,
                mTextEndColor,
                Shader.TileMode.CLAMP
            )
            super.onDraw(canvas)
        } else {
            // This clears the shader left by an earlier stroke pass, so the ordinary text colour
            // shows again once the stroke is disabled.
            paint.shader = null
            super.onDraw(canvas)
        }
    }

    fun setAutoSizeTextTypeWithDefaultsOverride(autoSizeTextType: Int) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, autoSizeTextType)
    }

    /**
     * The unit is one of the TypedValue dimension units and applies to the minimum, maximum and
     * step sizes.
     */
    fun setAutoSizeTextTypeUniformWithConfigurationOverride(
        autoSizeMinTextSize: Int,
        autoSizeMaxTextSize: Int,
        autoSizeStepGranularity: Int,
        unit: Int
    ) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this,
            autoSizeMinTextSize,
            autoSizeMaxTextSize,
            autoSizeStepGranularity,
            unit
        )
    }
}

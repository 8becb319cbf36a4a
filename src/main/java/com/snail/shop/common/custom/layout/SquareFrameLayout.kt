/*
 * Frame layout that can feed the same measure spec to both dimensions, so its size follows the
 * width or the height. The styled attribute read at construction picks the rule, and onMeasure
 * applies it.
 */
package com.snail.shop.common.custom.layout

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.FrameLayout

import com.calritia.snailshop.R

class SquareFrameLayout : FrameLayout {


    /**
     * Measure rule from the styled attribute. It stays 0 (width-based) when the one-argument
     * constructor skips init.
     */
    private var adjustStd = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareFrameLayout)
        adjustStd = ta.getInt(0, 0);
        ta.recycle()
    }

    // 0：以宽为准，1：以高为准，其他：不调整
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        when (adjustStd) {
            // The width spec is passed twice, so an exact 300px width also gives a 300px height.
            0 -> super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            1 -> super.onMeasure(heightMeasureSpec, heightMeasureSpec);
            else -> super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}

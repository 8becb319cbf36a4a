/*
 * Builds a horizontal row of equally weighted text tabs. Every constructor sets the orientation to
 * horizontal, and addTab creates a Tab, styles its TextView, attaches it to this layout and
 * records it in the tab list. Tab holds only a TextView and a selection flag.
 */
package com.snail.shop.common.custom.view

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calritia.snailshop.R
import com.calritia.snailshop.utils.DensityUtil

@Deprecated("暂时不能使用")
class SelectionBar : LinearLayout {
    /**
     * Tabs in the order they were added; addTab appends each one after attaching its view.
     */
    private val mTabs = arrayListOf<Tab>()
    private var mShapeColor = 0
    private var mSelectedColor = 0
    private var mNormalColor = 0

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
    }


    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) :
            super(context, attributeSet, defStyle) {
        orientation = HORIZONTAL
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes){
        orientation = HORIZONTAL
    }

    fun addTab(text: String): Tab {
        // Zero width combined with weight 1 gives each tab an equal share of the row; for example,
        // three tabs each get a third of the width.
        val width = DensityUtil.dip2px(context, 0f)
        val params = LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, 1f)

        return Tab(context, text).apply {
            mTv?.apply {
                layoutParams = params
                gravity = Gravity.CENTER
                textSize = 13f
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_theme
                    )
                )
                // Neither the TextView nor the Tab has addView, so this call resolves to the
                // SelectionBar and makes the TextView its child.
                addView(this)
            }
            mTabs.add(this)
        }
    }

    class Tab internal constructor(val context: Context, val text: String) {
        private val mContext: Context = context
        private val mText: String = text
        var mTv: TextView? = null
        var isSelected = false

        /**
         * The TextView is created together with the Tab, so mTv is non-null once construction
         * finishes.
         */
        init {
            mTv = TextView(mContext).apply {
                this.text = mText
            }
        }


    }
}

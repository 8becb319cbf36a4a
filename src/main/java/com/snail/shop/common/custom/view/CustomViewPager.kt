/*
 * A ViewPager whose swiping can be switched off. When isEnableScroll is false, both touch hooks
 * return false without calling super, so drag gestures never page and only paging from code stays
 * possible.
 */
package com.snail.shop.common.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * 可通过 isEnableScroll 控制是否允许滚动的 viewpager
 */
class CustomViewPager : ViewPager {

    var isEnableScroll = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return isEnableScroll && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return isEnableScroll && super.onTouchEvent(ev)
    }
}

/*
 * ViewPager whose swiping can be switched off. While the flag set by setScanScroll is false, it
 * neither intercepts nor handles touch events, so drags never page and touches go to the children.
 */
package com.calritia.snailshop.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollEnableViewPager extends ViewPager {
    private boolean isCanScroll = true;

    public ScrollEnableViewPager(Context context) {
        super(context);
    }

    public ScrollEnableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips ViewPager's own touch tracking entirely while scrolling is
        // disabled.
        return isCanScroll && super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);

    }

}

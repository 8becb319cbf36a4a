/*
 * A horizontal scroll view that passes every change of scroll position to one optional listener
 * and always reports itself as focused.
 */
package com.calritia.snailshop.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyScrollView extends HorizontalScrollView {

    private OnScrollChanged mOnScrollChanged;

    /**
     * Receives the new scroll offsets x and y and the previous ones, in pixels, after each change.
     */
    public interface OnScrollChanged {

        public void onScroll(int x,int y,int oldx,int oldy);

    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after the super call. When no listener is set, the change goes unreported.
        if(mOnScrollChanged != null) { mOnScrollChanged.onScroll(l, t, oldl, oldt); }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setOnScrollChanged(OnScrollChanged listener) { this.mOnScrollChanged = listener; }

    /**
     * Returns true whatever the real focus state is, so any caller that asks isFocused() on this
     * view gets true.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

}

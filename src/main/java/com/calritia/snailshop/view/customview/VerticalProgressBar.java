/*
 * Draws a standard ProgressBar vertically. The superclass sizes its drawables with width and
 * height swapped. Each frame is drawn on a canvas turned a quarter turn counterclockwise and
 * shifted back into view, so progress fills upward from the bottom edge.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 垂直方向的ProgressBar
 */
public class VerticalProgressBar extends ProgressBar {

    public VerticalProgressBar(Context context) {
        super(context);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 用宽度，代替高度，设置自定义的长宽大小
     *
     * @param w    宽度
     * @param h    高度
     * @param oldw 旧宽度
     * @param oldh 旧高度
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swapping the arguments makes the superclass lay out its drawables as a horizontal bar
        // whose length is the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 先将画布旋转-90度，然后按控件高度平移画布
     *
     * @param c 画布
     */
    @Override
    protected synchronized void onDraw(Canvas c) {
        c.rotate(-90);
        // For a view 200 px tall, drawing x 0 lands at screen y 200 and drawing x 200 at screen y
        // 0, so the start of the bar sits at the bottom.
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }
}

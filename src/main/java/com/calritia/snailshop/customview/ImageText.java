/*
 * A bare View subclass: each constructor passes its arguments on to View, onMeasure keeps View's
 * default measuring, and onDraw draws nothing, so on screen it shows only what View itself draws,
 * such as a background.
 */
package com.calritia.snailshop.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class ImageText extends View {
    public ImageText(Context context) {
        super(context);
    }

    public ImageText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ImageText imageText = new ImageText(context,attrs);
    }

    public ImageText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Empty override, so nothing is painted on top of the background.
     */
    @Override
    protected void onDraw(Canvas canvas) {

    }
}

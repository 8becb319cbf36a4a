/*
 * A GridView that, when measured, replaces the height limit its parent gives with a very large
 * AT_MOST bound, so it sizes itself to fit all of its rows; the constructors only forward to
 * GridView.
 */
package com.snail.shop.common.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ContentGridView extends GridView {
    public ContentGridView(Context context) {
        super(context);
    }

    public ContentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ContentGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure at full content height so the grid does not scroll inside a scrolling parent
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Shifting right by two keeps the size within the 30 bits a MeasureSpec can hold, because
        // the top two bits encode the mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

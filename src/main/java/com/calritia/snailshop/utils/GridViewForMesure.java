package com.calritia.snailshop.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that shows all its rows inside a scrolling parent; isOnMeasure tells the adapter when
 * getView is called only for measuring.
 */
public class GridViewForMesure extends GridView {

    public boolean isOnMeasure;

    public GridViewForMesure(Context context) {
        super(context);
    }

    public GridViewForMesure(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForMesure(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isOnMeasure = true;
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }
}

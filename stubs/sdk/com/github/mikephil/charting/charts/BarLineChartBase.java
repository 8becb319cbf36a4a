// Stand-in for MPAndroidChart v3.0.3 com.github.mikephil.charting.charts.BarLineChartBase: the axes and touch settings of line (and bar) charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Keeps the axis, touch, border and zoom settings in plain fields. zoom multiplies the stored
 * scale factors and ignores x and y, where the library zooms around that point through its view
 * port handler. fitScreen and moveViewToX only set fields and redraw, because there is no view
 * port here.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    protected boolean mDrawGridBackground;
    protected boolean mDrawBorders;
    protected int mBorderColor = Color.BLACK;
    protected float mBorderWidth = 1f;
    protected float mScaleX = 1f;
    protected float mScaleY = 1f;
    protected float mViewX;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    public void zoom(float scaleX, float scaleY, float x, float y) {
        mScaleX *= scaleX;
        mScaleY *= scaleY;
        invalidate();
    }

    /** Resets the zoom to show the whole chart. */
    public void fitScreen() {
        mScaleX = 1f;
        mScaleY = 1f;
        invalidate();
    }

    public void moveViewToX(float xValue) {
        mViewX = xValue;
        invalidate();
    }
}

// Stand-in for MPAndroidChart v3.0.3 com.github.mikephil.charting.data.LineDataSet: the entries of one line and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private float mLineWidth = 2.5f;
    private List<Integer> mCircleColors = new ArrayList<>();
    private int mCircleColorHole = Color.WHITE;
    private float mCircleRadius = 8f;
    private float mCircleHoleRadius = 4f;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private boolean mDrawFilled;
    private int mFillAlpha = 85;
    private int mFillColor = Color.rgb(140, 234, 255);
    protected Drawable mFillDrawable;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
        mCircleColors.add(Color.rgb(140, 234, 255));
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * Stores the width as given, unlike the library, which clamps it to 0.2–10 dp and converts it
     * to pixels.
     */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setCircleColor(int color) {
        mCircleColors = new ArrayList<>();
        mCircleColors.add(color);
    }

    public int getCircleColor(int index) {
        return mCircleColors.get(index % mCircleColors.size());
    }

    public void setCircleColorHole(int color) {
        mCircleColorHole = color;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    /**
     * Stores any radius as given, unlike the library, which converts it from dp to pixels and
     * ignores radii below 1.
     */
    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public float getCircleHoleRadius() {
        return mCircleHoleRadius;
    }

    public void setCircleHoleRadius(float holeRadius) {
        mCircleHoleRadius = holeRadius;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
        mFillDrawable = null;
    }

    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }
}

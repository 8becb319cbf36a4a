// Stand-in for MPAndroidChart v3.0.3 com.github.mikephil.charting.components.ComponentBase: enabled flag, offsets, text size and colour of a chart component.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * setTextSize stores the size unchanged, where the library clamps it to 6–24 and converts dp to
 * pixels.
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected float mXOffset = 5f;
    protected float mYOffset = 5f;
    protected float mTextSize = 10f;
    protected int mTextColor = Color.BLACK;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}

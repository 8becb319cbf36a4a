// Stand-in for MPAndroidChart v3.0.3 com.github.mikephil.charting.data.Entry: an (x, y) value.
package com.github.mikephil.charting.data;

public class Entry extends BaseEntry {

    private float x;

    public Entry() {
    }

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }
}

// Stand-in for MPAndroidChart v3.0.3 com.github.mikephil.charting.data.RadarEntry: a radar chart value.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}

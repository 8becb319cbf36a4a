// Stand-in for MPAndroidChart v3.0.3 com.github.mikephil.charting.components.YAxis: a y axis's settings.
package com.github.mikephil.charting.components;

/**
 * Fixes a y axis to LEFT or RIGHT at construction.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}

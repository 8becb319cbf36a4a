// Stand-in for MPAndroidChart v3.0.3 com.github.mikephil.charting.highlight.PieRadarHighlighter: finds the slice or web point at a touch point.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.PieRadarChartBase;

public abstract class PieRadarHighlighter<T extends PieRadarChartBase> implements IHighlighter {

    protected T mChart;

    public PieRadarHighlighter(T chart) {
        this.mChart = chart;
    }

    /** The touch angle picks the index (this stand-in does not track angles: index 0 when there is data). */
    @Override
    public Highlight getHighlight(float x, float y) {
        if (mChart.getData() == null || mChart.getData().getEntryCount() == 0) {
            return null;
        }
        return getClosestHighlight(0, x, y);
    }

    protected abstract Highlight getClosestHighlight(int index, float x, float y);
}

// Stand-in for MPAndroidChart v3.0.3 com.github.mikephil.charting.utils.ViewPortHandler: the chart's drawing area (passed to value formatters).
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}

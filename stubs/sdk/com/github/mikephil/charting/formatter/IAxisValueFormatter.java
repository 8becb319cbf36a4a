// Stand-in for MPAndroidChart v3.0.3 com.github.mikephil.charting.formatter.IAxisValueFormatter: the text of an axis label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}

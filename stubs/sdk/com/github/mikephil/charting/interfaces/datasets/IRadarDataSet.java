// Stand-in for MPAndroidChart v3.0.3 com.github.mikephil.charting.interfaces.datasets.IRadarDataSet: a data set of a radar chart.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

public interface IRadarDataSet extends IDataSet<RadarEntry> {
}

// Stand-in for MPAndroidChart v3.0.3 com.github.mikephil.charting.interfaces.datasets.ILineDataSet: a data set of a line chart.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}

/*
 * Builds highlights for ReportPieChart by reusing PieRadarHighlighter's touch-angle lookup, then
 * turning the chosen slice index into a Highlight that carries that entry's value, the touch
 * coordinates and the data set's axis.
 */
package com.calritia.snailshop.view.customview;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.PieRadarHighlighter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class ReportPieHighlighter extends PieRadarHighlighter<ReportPieChart> {

    public ReportPieHighlighter(ReportPieChart chart) {
        super(chart);
    }

    @Override
    protected Highlight getClosestHighlight(int index, float x, float y) {
        IPieDataSet set = mChart.getData().getDataSet();
        Entry entry = set.getEntryForIndex(index);
        return new Highlight(index, entry.getY(), x, y, 0, set.getAxisDependency());
    }
}

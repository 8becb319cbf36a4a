package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.highlight.IHighlighter;

/**
 * Pie chart of the member report; a touch highlights by the slice index (ReportPieHighlighter).
 */
public class ReportPieChart extends PieChart {

    private final IHighlighter mReportHighlighter = new ReportPieHighlighter(this);

    public ReportPieChart(Context context) {
        super(context);
    }

    public ReportPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The chart looks touched slices up through this highlighter.
     */
    public IHighlighter getHighlighter() {
        return mReportHighlighter;
    }
}

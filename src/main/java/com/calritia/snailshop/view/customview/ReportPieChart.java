package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * Pie chart of the member report; a touch highlights by the slice index (ReportPieHighlighter).
 */
public class ReportPieChart extends PieChart {

    public ReportPieChart(Context context) {
        super(context);
    }

    public ReportPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mHighlighter = new ReportPieHighlighter(this);
    }
}

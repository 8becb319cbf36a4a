/*
 * Finds the seven report views by id, assigns them to the fragment's fields, and routes clicks on
 * the date row to onViewClicked. unbind clears those fields, removes the click listener, and
 * throws if called a second time.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.github.mikephil.charting.charts.PieChart;

public class PaymentReportFragment_ViewBinding implements Unbinder {
    private PaymentReportFragment target;

    private View rstDateClickView;

    public PaymentReportFragment_ViewBinding(final PaymentReportFragment target, View source) {
        this.target = target;

        target.tvRstStartTime = Utils.findRequiredViewAsType(source, R.id.tv_rst_start_time, "field 'tvRstStartTime'", TextView.class);
        target.tvRstEndTime = Utils.findRequiredViewAsType(source, R.id.tv_rst_end_time, "field 'tvRstEndTime'", TextView.class);
        target.flRstDate = Utils.findRequiredViewAsType(source, R.id.fl_rst_date, "field 'flRstDate'", FrameLayout.class);
        target.chartReportPayment = Utils.findRequiredViewAsType(source, R.id.chart_report_payment, "field 'chartReportPayment'", PieChart.class);
        target.tvReportSale = Utils.findRequiredViewAsType(source, R.id.tv_report_sale, "field 'tvReportSale'", TextView.class);
        target.rvReportSale = Utils.findRequiredViewAsType(source, R.id.rv_report_sale, "field 'rvReportSale'", RecyclerView.class);
        target.rvPaymentReportList = Utils.findRequiredViewAsType(source, R.id.rv_payment_report_list, "field 'rvPaymentReportList'", RecyclerView.class);
        View view;
        // The date row is kept in a field so unbind can detach its listener.
        rstDateClickView =
        view = Utils.findRequiredView(source, R.id.ll_rst_date, "method 'onViewClicked'");
        // ButterKnife's debouncing listener ignores a click that arrives while a previous one is
        // still pending, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PaymentReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRstStartTime = null;
        target.tvRstEndTime = null;
        target.flRstDate = null;
        target.chartReportPayment = null;
        target.tvReportSale = null;
        target.rvReportSale = null;
        target.rvPaymentReportList = null;

        // The listener captures the fragment, so removing it drops the view's reference to the
        // fragment.
        rstDateClickView.setOnClickListener(null);
        rstDateClickView = null;
    }
}

/*
 * Looks up the report fragment's views by id, assigns them to its fields, and sends clicks on the
 * two date labels and the rule label to onViewClicked through DebouncingOnClickListener. unbind
 * reverses this by clearing the fields and listeners.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReportClerkFragment_ViewBinding implements Unbinder {
  private ReportClerkFragment target;

  private View tvReportClerkBeginTimeView;

  private View tvReportClerkEndTimeView;

  private View tvReportClerkRuleView;

  public ReportClerkFragment_ViewBinding(final ReportClerkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout. The
    // view is also kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_report_clerk_begin_time, "field 'tvReportClerkBeginTime' and method 'onViewClicked'");
    target.tvReportClerkBeginTime = Utils.castView(view, R.id.tv_report_clerk_begin_time, "field 'tvReportClerkBeginTime'", TextView.class);
    tvReportClerkBeginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_clerk_end_time, "field 'tvReportClerkEndTime' and method 'onViewClicked'");
    target.tvReportClerkEndTime = Utils.castView(view, R.id.tv_report_clerk_end_time, "field 'tvReportClerkEndTime'", TextView.class);
    tvReportClerkEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llReportClerkDate = Utils.findRequiredViewAsType(source, R.id.ll_report_clerk_date, "field 'llReportClerkDate'", LinearLayout.class);
    target.rvReportClerk = Utils.findRequiredViewAsType(source, R.id.rv_report_clerk, "field 'rvReportClerk'", RecyclerView.class);
    target.srlReportClerk = Utils.findRequiredViewAsType(source, R.id.srl_report_clerk, "field 'srlReportClerk'", SmartRefreshLayout.class);
    // The rule label gets a click listener but no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_report_clerk_rule, "method 'onViewClicked'");
    tvReportClerkRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportClerkFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReportClerkBeginTime = null;
    target.tvReportClerkEndTime = null;
    target.llReportClerkDate = null;
    target.rvReportClerk = null;
    target.srlReportClerk = null;

    // Removing the listeners stops these views from keeping a reference to the fragment after
    // unbind.
    tvReportClerkBeginTimeView.setOnClickListener(null);
    tvReportClerkBeginTimeView = null;
    tvReportClerkEndTimeView.setOnClickListener(null);
    tvReportClerkEndTimeView = null;
    tvReportClerkRuleView.setOnClickListener(null);
    tvReportClerkRuleView = null;
  }
}

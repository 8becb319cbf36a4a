/*
 * Connects ReportFormActivity's three view fields to views found by id under a root view, and
 * routes taps on the back area to onViewClicked. unbind reverses all of this, and a second call to
 * unbind throws.
 */
package com.calritia.snailshop.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ReportFormActivity_ViewBinding implements Unbinder {
  private ReportFormActivity target;

  private View rlAddclerkBackView;

  public ReportFormActivity_ViewBinding(ReportFormActivity target) {
    // The window's decor view is the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReportFormActivity_ViewBinding(final ReportFormActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_addclerk_back, "field 'rlAddclerkBack' and method 'onViewClicked'");
    target.rlAddclerkBack = Utils.castView(view, R.id.rl_addclerk_back, "field 'rlAddclerkBack'", RelativeLayout.class);
    rlAddclerkBackView = view;
    // The debouncing listener drops a click that comes right after another, so the back action
    // does not run twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rgReportFormTab = Utils.findRequiredViewAsType(source, R.id.rg_reportForm_tab, "field 'rgReportFormTab'", RadioGroup.class);
    target.rgReportFormContain = Utils.findRequiredViewAsType(source, R.id.rg_reportForm_contain, "field 'rgReportFormContain'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ReportFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first; a later unbind then finds null and throws.
    this.target = null;

    target.rlAddclerkBack = null;
    target.rgReportFormTab = null;
    target.rgReportFormContain = null;

    // The stored view reference exists so its listener can be removed here.
    rlAddclerkBackView.setOnClickListener(null);
    rlAddclerkBackView = null;
  }
}

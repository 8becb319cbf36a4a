/*
 * Binds the three view fields of ReportMemberExpiredActivity and sends title-left clicks to its
 * no-argument onViewClicked; unbind nulls those fields, removes the listener and throws if it is
 * called a second time.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReportMemberExpiredActivity_ViewBinding implements Unbinder {
  private ReportMemberExpiredActivity target;

  private View titleLeftClickView;

  public ReportMemberExpiredActivity_ViewBinding(ReportMemberExpiredActivity target) {
    // Searches from the window's decor view, so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ReportMemberExpiredActivity_ViewBinding(final ReportMemberExpiredActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvRmeList = Utils.findRequiredViewAsType(source, R.id.rv_rme_list, "field 'rvRmeList'", RecyclerView.class);
    target.srlRmeRefresh = Utils.findRequiredViewAsType(source, R.id.srl_rme_refresh, "field 'srlRmeRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftClickView = view;
    // The debouncing listener drops repeat clicks until the main thread's next pass, so a double
    // tap closes the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReportMemberExpiredActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvRmeList = null;
    target.srlRmeRefresh = null;

    // Detaching the listener stops the title view from referencing the activity after unbinding.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
  }
}

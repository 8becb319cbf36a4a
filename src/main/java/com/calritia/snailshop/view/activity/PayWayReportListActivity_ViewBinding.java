/*
 * Attaches a PayWayReportListActivity to its layout. It finds the title text, the RecyclerView and
 * the SmartRefreshLayout by id and stores them in the activity's fields, and it routes clicks on
 * title_left to the activity's no-argument onViewClicked. unbind undoes this and may run only
 * once.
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

public class PayWayReportListActivity_ViewBinding implements Unbinder {
  private PayWayReportListActivity target;

  private View viewTitleLeft;

  public PayWayReportListActivity_ViewBinding(PayWayReportListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PayWayReportListActivity_ViewBinding(PayWayReportListActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
    // Only the view reference is kept, not an activity field, because unbind needs it to detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayWayReportListActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvSimple = null;
    target.srlSimple = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}

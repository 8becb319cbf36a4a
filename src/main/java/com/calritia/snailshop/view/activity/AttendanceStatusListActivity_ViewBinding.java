/*
 * Connects AttendanceStatusListActivity to its layout: it looks up three required views by id and
 * assigns them to the activity's fields. It also wires the title_left view to onViewClicked
 * through a debouncing listener. unbind later clears those fields and the listener.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AttendanceStatusListActivity_ViewBinding implements Unbinder {
  private AttendanceStatusListActivity target;

  private View titleLeftView;

  @UiThread
  public AttendanceStatusListActivity_ViewBinding(AttendanceStatusListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceStatusListActivity_ViewBinding(final AttendanceStatusListActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvAslClerks = Utils.findRequiredViewAsType(source, R.id.rv_asl_clerks, "field 'rvAslClerks'", RecyclerView.class);
    target.srlAslRefresh = Utils.findRequiredViewAsType(source, R.id.srl_asl_refresh, "field 'srlAslRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceStatusListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvAslClerks = null;
    target.srlAslRefresh = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

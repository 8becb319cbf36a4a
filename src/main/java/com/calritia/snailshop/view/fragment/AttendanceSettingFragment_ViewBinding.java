/*
 * Binds AttendanceSettingFragment's views: the constructor looks up three required views, assigns
 * them to the fragment's fields, and routes title_left clicks to onViewClicked. unbind reverses
 * this and may run only once.
 */
package com.calritia.snailshop.view.fragment;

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

public class AttendanceSettingFragment_ViewBinding implements Unbinder {
  private AttendanceSettingFragment target;

  /**
   * The view is kept so unbind can remove its click listener.
   */
  private View titleLeftView;

  @UiThread
  public AttendanceSettingFragment_ViewBinding(final AttendanceSettingFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws; the quoted text names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvAttendanceSetting = Utils.findRequiredViewAsType(source, R.id.rv_attendance_setting, "field 'rvAttendanceSetting'", RecyclerView.class);
    target.srlAttendanceSetting = Utils.findRequiredViewAsType(source, R.id.srl_attendance_setting, "field 'srlAttendanceSetting'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onViewClicked is not called twice in
    // a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceSettingFragment target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvAttendanceSetting = null;
    target.srlAttendanceSetting = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

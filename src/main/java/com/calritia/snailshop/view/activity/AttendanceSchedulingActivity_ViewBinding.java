/*
 * Binds the scheduling activity's title, table and hint views and routes clicks on the two paging
 * buttons and the title-left view to its onViewClicked. The constructor fills the activity's
 * fields from the source view. unbind clears those fields and detaches the three listeners, and it
 * throws if called a second time.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.kelin.scrollablepanel.library.ScrollablePanel;

public class AttendanceSchedulingActivity_ViewBinding implements Unbinder {
  private AttendanceSchedulingActivity target;

  private View titleRightView;

  private View titleRightSecondView;

  private View titleLeftView;

  /**
   * Searches the whole window through the decor view, so it has to run after the activity's
   * content view is set.
   */
  public AttendanceSchedulingActivity_ViewBinding(AttendanceSchedulingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceSchedulingActivity_ViewBinding(final AttendanceSchedulingActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Found as a plain View and then cast, so one instance serves as both the field and the click
    // source kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // Debounced: a click arriving while another is still pending is dropped, so a quick double tap
    // does not shift the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_second, "field 'titleRightSecond' and method 'onViewClicked'");
    target.titleRightSecond = Utils.castView(view, R.id.title_right_second, "field 'titleRightSecond'", TextView.class);
    titleRightSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tableAttendanceScheduling = Utils.findRequiredViewAsType(source, R.id.table_attendance_scheduling, "field 'tableAttendanceScheduling'", ScrollablePanel.class);
    target.tvAttendanceSchedulingTime = Utils.findRequiredViewAsType(source, R.id.tv_attendance_scheduling_time, "field 'tvAttendanceSchedulingTime'", TextView.class);
    // title_left gets only a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceSchedulingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before resetting the fields makes any later unbind call fail the check
    // above.
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.titleRightSecond = null;
    target.tableAttendanceScheduling = null;
    target.tvAttendanceSchedulingTime = null;

    // Detaching the listeners drops their references to the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleRightSecondView.setOnClickListener(null);
    titleRightSecondView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

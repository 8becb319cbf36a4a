/*
 * Binds the attendance calendar activity's views and click handlers through ButterKnife's
 * Unbinder. The constructor looks up each view by id in the source view and assigns it straight
 * into the activity's package-visible fields. It then wires the two status-edit views and the
 * title-left view to the activity's onViewClicked through debouncing listeners. Only the target
 * and those three clickable views are kept, because unbind needs them to clear the activity's
 * fields and detach the listeners; after unbind the binding cannot be used again.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class AttendancePunchCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private AttendancePunchCalendarActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same view is also stored on the target
   * as tvVasUpStatusEdit.
   */
  private View vasUpStatusEditView;

  private View vasDownStatusEditView;

  /**
   * The title-left view has no field on the target, so this reference is the only handle unbind
   * has for detaching its listener.
   */
  private View titleLeftView;

  /**
   * Searches from the window's decor view, so any view in the activity's window can be found by
   * id; it must run after the content view is set, or the required lookups fail.
   */
  public AttendancePunchCalendarActivity_ViewBinding(AttendancePunchCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendancePunchCalendarActivity_ViewBinding(final AttendancePunchCalendarActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent from the
    // layout or the view is not of the requested class, so a layout change that drops or retypes
    // one of these views fails at binding time.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvApcOrmal = Utils.findRequiredViewAsType(source, R.id.tv_apc_ormal, "field 'tvApcOrmal'", TextView.class);
    target.tvApcLate = Utils.findRequiredViewAsType(source, R.id.tv_apc_late, "field 'tvApcLate'", TextView.class);
    target.tvApcLeaveEarly = Utils.findRequiredViewAsType(source, R.id.tv_apc_leave_early, "field 'tvApcLeaveEarly'", TextView.class);
    target.tvApcCompletion = Utils.findRequiredViewAsType(source, R.id.tv_apc_completion, "field 'tvApcCompletion'", TextView.class);
    target.tvApcMiss = Utils.findRequiredViewAsType(source, R.id.tv_apc_miss, "field 'tvApcMiss'", TextView.class);
    target.tvApcLeave = Utils.findRequiredViewAsType(source, R.id.tv_apc_leave, "field 'tvApcLeave'", TextView.class);
    target.mcvApcCalendar = Utils.findRequiredViewAsType(source, R.id.mcv_apc_calendar, "field 'mcvApcCalendar'", MaterialCalendarView.class);
    target.tvApcDate = Utils.findRequiredViewAsType(source, R.id.tv_apc_date, "field 'tvApcDate'", TextView.class);
    target.tvApcDuration = Utils.findRequiredViewAsType(source, R.id.tv_apc_duration, "field 'tvApcDuration'", TextView.class);
    target.llAuRoot = Utils.findRequiredViewAsType(source, R.id.ll_au_root, "field 'llAuRoot'", LinearLayout.class);
    target.tvAuDesc = Utils.findRequiredViewAsType(source, R.id.tv_au_desc, "field 'tvAuDesc'", TextView.class);
    target.clVasRoot = Utils.findRequiredViewAsType(source, R.id.cl_vas_root, "field 'clVasRoot'", ConstraintLayout.class);
    target.tvVasUp = Utils.findRequiredViewAsType(source, R.id.tv_vas_up, "field 'tvVasUp'", TextView.class);
    target.tvVasUpTime = Utils.findRequiredViewAsType(source, R.id.tv_vas_up_time, "field 'tvVasUpTime'", TextView.class);
    target.tvVasUpPunchTime = Utils.findRequiredViewAsType(source, R.id.tv_vas_up_punch_time, "field 'tvVasUpPunchTime'", TextView.class);
    target.tvVasUpGroupName = Utils.findRequiredViewAsType(source, R.id.tv_vas_up_group_name, "field 'tvVasUpGroupName'", TextView.class);
    target.tvVasUpStatus = Utils.findRequiredViewAsType(source, R.id.tv_vas_up_status, "field 'tvVasUpStatus'", TextView.class);
    target.tvVasUpMark = Utils.findRequiredViewAsType(source, R.id.tv_vas_up_mark, "field 'tvVasUpMark'", TextView.class);
    // Found once as a plain View so the same instance serves as both the typed field and the click
    // source kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_vas_up_status_edit, "field 'tvVasUpStatusEdit' and method 'onViewClicked'");
    target.tvVasUpStatusEdit = Utils.castView(view, R.id.tv_vas_up_status_edit, "field 'tvVasUpStatusEdit'", TextView.class);
    vasUpStatusEditView = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending, so
    // a fast double tap calls onViewClicked once; the activity tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lineVas = Utils.findRequiredView(source, R.id.line_vas, "field 'lineVas'");
    target.tvVasDown = Utils.findRequiredViewAsType(source, R.id.tv_vas_down, "field 'tvVasDown'", TextView.class);
    target.tvVasDownTime = Utils.findRequiredViewAsType(source, R.id.tv_vas_down_time, "field 'tvVasDownTime'", TextView.class);
    target.tvVasDownPunchTime = Utils.findRequiredViewAsType(source, R.id.tv_vas_down_punch_time, "field 'tvVasDownPunchTime'", TextView.class);
    target.tvVasDownGroupName = Utils.findRequiredViewAsType(source, R.id.tv_vas_down_group_name, "field 'tvVasDownGroupName'", TextView.class);
    target.tvVasDownStatus = Utils.findRequiredViewAsType(source, R.id.tv_vas_down_status, "field 'tvVasDownStatus'", TextView.class);
    target.tvVasDownMark = Utils.findRequiredViewAsType(source, R.id.tv_vas_down_mark, "field 'tvVasDownMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vas_down_status_edit, "field 'tvVasDownStatusEdit' and method 'onViewClicked'");
    target.tvVasDownStatusEdit = Utils.castView(view, R.id.tv_vas_down_status_edit, "field 'tvVasDownStatusEdit'", TextView.class);
    vasDownStatusEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVasDownStatusHours = Utils.findRequiredViewAsType(source, R.id.tv_vas_down_status_hours, "field 'tvVasDownStatusHours'", TextView.class);
    // Only a click handler is bound here, with no field set on the activity.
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
    // Copies target to a local and clears the field first, so a repeated unbind fails the null
    // check instead of clearing fields twice.
    AttendancePunchCalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's view references; activity code that
    // touches these fields after unbinding gets null.
    target.titleName = null;
    target.tvApcOrmal = null;
    target.tvApcLate = null;
    target.tvApcLeaveEarly = null;
    target.tvApcCompletion = null;
    target.tvApcMiss = null;
    target.tvApcLeave = null;
    target.mcvApcCalendar = null;
    target.tvApcDate = null;
    target.tvApcDuration = null;
    target.llAuRoot = null;
    target.tvAuDesc = null;
    target.clVasRoot = null;
    target.tvVasUp = null;
    target.tvVasUpTime = null;
    target.tvVasUpPunchTime = null;
    target.tvVasUpGroupName = null;
    target.tvVasUpStatus = null;
    target.tvVasUpMark = null;
    target.tvVasUpStatusEdit = null;
    target.lineVas = null;
    target.tvVasDown = null;
    target.tvVasDownTime = null;
    target.tvVasDownPunchTime = null;
    target.tvVasDownGroupName = null;
    target.tvVasDownStatus = null;
    target.tvVasDownMark = null;
    target.tvVasDownStatusEdit = null;
    target.tvVasDownStatusHours = null;

    // Removing the listeners drops the anonymous listeners' references back to the activity, so
    // these views no longer keep it reachable.
    vasUpStatusEditView.setOnClickListener(null);
    vasUpStatusEditView = null;
    vasDownStatusEditView.setOnClickListener(null);
    vasDownStatusEditView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

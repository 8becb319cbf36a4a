/*
 * Declares the typed view references and the click-listener variable for the attendance report
 * layout, with static factories that inflate that layout or attach to an already inflated view. A
 * subclass fills every final field through the protected constructor and implements setOnClick.
 * The factories without a component argument pass the default component from DataBindingUtil and
 * then delegate to the component-taking overloads.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.VerticalProgressBar;

public abstract class ActivityAttendanceReportBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The binding of the included title layout, which lets callers reach its views through this
   * object.
   */
  public final IncludeTitleBinding includeTitle;

  public final LinearLayout llArDate;

  public final LinearLayout llArNormal;

  /**
   * These six progress bars and llArDate are the views the subclass wires to mOnClick.
   */
  public final VerticalProgressBar progressArCompletion;

  public final VerticalProgressBar progressArEarly;

  public final VerticalProgressBar progressArLate;

  public final VerticalProgressBar progressArLeave;

  public final VerticalProgressBar progressArMiss;

  public final VerticalProgressBar progressArNormal;

  /**
   * The two radio buttons belong to rgArType and pick the day or month report type.
   */
  public final RadioButton rbArTypeDay;

  public final RadioButton rbArTypeMonth;

  public final RadioGroup rgArType;

  public final RecyclerView rvArMonthTime;

  public final TextView tvArCompletion;

  public final TextView tvArDate;

  public final TextView tvArDayTip;

  public final TextView tvArLate;

  public final TextView tvArLeave;

  public final TextView tvArLeaveEarly;

  public final TextView tvArMiss;

  public final TextView tvArMonthTip;

  public final TextView tvArNormal;

  /**
   * Stores each view exactly as passed, so the argument order here must match the order the
   * subclass casts its bindings array. _localFieldCount tells the base class how many observable
   * fields the subclass tracks.
   */
  protected ActivityAttendanceReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeTitleBinding includeTitle, LinearLayout llArDate,
      LinearLayout llArNormal, VerticalProgressBar progressArCompletion,
      VerticalProgressBar progressArEarly, VerticalProgressBar progressArLate,
      VerticalProgressBar progressArLeave, VerticalProgressBar progressArMiss,
      VerticalProgressBar progressArNormal, RadioButton rbArTypeDay, RadioButton rbArTypeMonth,
      RadioGroup rgArType, RecyclerView rvArMonthTime, TextView tvArCompletion, TextView tvArDate,
      TextView tvArDayTip, TextView tvArLate, TextView tvArLeave, TextView tvArLeaveEarly,
      TextView tvArMiss, TextView tvArMonthTip, TextView tvArNormal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.llArDate = llArDate;
    this.llArNormal = llArNormal;
    this.progressArCompletion = progressArCompletion;
    this.progressArEarly = progressArEarly;
    this.progressArLate = progressArLate;
    this.progressArLeave = progressArLeave;
    this.progressArMiss = progressArMiss;
    this.progressArNormal = progressArNormal;
    this.rbArTypeDay = rbArTypeDay;
    this.rbArTypeMonth = rbArTypeMonth;
    this.rgArType = rgArType;
    this.rvArMonthTime = rvArMonthTime;
    this.tvArCompletion = tvArCompletion;
    this.tvArDate = tvArDate;
    this.tvArDayTip = tvArDayTip;
    this.tvArLate = tvArLate;
    this.tvArLeave = tvArLeave;
    this.tvArLeaveEarly = tvArLeaveEarly;
    this.tvArMiss = tvArMiss;
    this.tvArMonthTip = tvArMonthTip;
    this.tvArNormal = tvArNormal;
  }

  /**
   * Implementations store the listener and schedule a rebind that attaches it to the clickable
   * views.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  /**
   * Returns the stored listener without side effects; the result is null until setOnClick is
   * called with a non-null value.
   */
  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static ActivityAttendanceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityAttendanceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the attendance report layout and returns its binding, typed here
    // through the explicit generic argument.
    return ViewDataBinding.<ActivityAttendanceReportBinding>inflateInternal(inflater, R.layout.activity_attendance_report, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityAttendanceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityAttendanceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot make this the detached form of the four-argument call.
    return ViewDataBinding.<ActivityAttendanceReportBinding>inflateInternal(inflater, R.layout.activity_attendance_report, null, false, component);
  }

  /**
   * Binds a view that was already inflated from the attendance report layout instead of inflating
   * a new one.
   */
  public static ActivityAttendanceReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityAttendanceReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id and the view, and the cast narrows the
    // ViewDataBinding it returns to this type.
    return (ActivityAttendanceReportBinding)bind(component, view, R.layout.activity_attendance_report);
  }
}

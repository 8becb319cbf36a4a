/*
 * Binds the attendance group add screen's views onto fields of an AttendanceGroupAddActivity and
 * sends clicks from fifteen of them to that activity's single onViewClicked method, which has to
 * tell them apart by view id. The two-argument constructor does all lookups and listener wiring in
 * one pass over the given root view. It also keeps its own reference to each clickable view,
 * because unbind later needs those references to detach the listeners. After unbind the target
 * reference is null, and any further unbind call fails.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class AttendanceGroupAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects that the
   * bindings were already cleared.
   */
  private AttendanceGroupAddActivity target;

  /**
   * These private view references exist only so unbind can remove click listeners, including on
   * views such as title_left that have no field on the activity.
   */
  private View tvAgaSaveView;

  private View tvAgaTypeView;

  private View llAgaDateView;

  private View llAgaCycleView;

  private View titleLeftView;

  private View llAgaUpTimeView;

  private View llAgaUpIntervalView;

  private View llAgaNameView;

  private View llAgaTypeTipView;

  private View llAgaLocationView;

  private View llAgaDistanceView;

  private View llAgaDownTimeView;

  private View llAgaDownIntervalView;

  private View llAgaPersonView;

  private View llAgaWifiView;

  /**
   * Searches the whole window by using the decor view as the root, so the activity's layout must
   * already be set; otherwise the first required lookup throws.
   */
  public AttendanceGroupAddActivity_ViewBinding(AttendanceGroupAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id throws IllegalStateException, and the description
   * string (for example "field 'tvAgaSave'") names what was missing; a view of the wrong class
   * also throws, from castView.
   */
  public AttendanceGroupAddActivity_ViewBinding(final AttendanceGroupAddActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the view is found only once
    // and then cast and stored.
    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvAgaUpTime = Utils.findRequiredViewAsType(source, R.id.tv_aga_up_time, "field 'tvAgaUpTime'", TextView.class);
    target.tvAgaUpInterval = Utils.findRequiredViewAsType(source, R.id.tv_aga_up_interval, "field 'tvAgaUpInterval'", TextView.class);
    target.tvAgaDownTime = Utils.findRequiredViewAsType(source, R.id.tv_aga_down_time, "field 'tvAgaDownTime'", TextView.class);
    target.tvAgaDownInterval = Utils.findRequiredViewAsType(source, R.id.tv_aga_down_interval, "field 'tvAgaDownInterval'", TextView.class);
    target.tvAgaPerson = Utils.findRequiredViewAsType(source, R.id.tv_aga_person, "field 'tvAgaPerson'", TextView.class);
    target.tvAgaWifi = Utils.findRequiredViewAsType(source, R.id.tv_aga_wifi, "field 'tvAgaWifi'", TextView.class);
    target.tvAgaCycle = Utils.findRequiredViewAsType(source, R.id.tv_aga_cycle, "field 'tvAgaCycle'", TextView.class);
    // Found as a plain View first because the same object is cast into the activity field, kept in
    // tvAgaSaveView, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_aga_save, "field 'tvAgaSave' and method 'onViewClicked'");
    target.tvAgaSave = Utils.castView(view, R.id.tv_aga_save, "field 'tvAgaSave'", TextView.class);
    tvAgaSaveView = view;
    // The debouncing listener from ButterKnife drops rapid repeat taps, and every listener in this
    // constructor forwards to the same onViewClicked, so the activity must branch on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAgaName = Utils.findRequiredViewAsType(source, R.id.tv_aga_name, "field 'tvAgaName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_aga_type, "field 'tvAgaType' and method 'onViewClicked'");
    target.tvAgaType = Utils.castView(view, R.id.tv_aga_type, "field 'tvAgaType'", TextView.class);
    tvAgaTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAgaDate = Utils.findRequiredViewAsType(source, R.id.tv_aga_date, "field 'tvAgaDate'", TextView.class);
    target.tvAgaLocation = Utils.findRequiredViewAsType(source, R.id.tv_aga_location, "field 'tvAgaLocation'", TextView.class);
    target.tvAgaDistance = Utils.findRequiredViewAsType(source, R.id.tv_aga_distance, "field 'tvAgaDistance'", TextView.class);
    // Bound as a field only, with no click handling, so there is no private reference for it and
    // unbind only nulls the activity field.
    target.llAgaScheduling = Utils.findRequiredViewAsType(source, R.id.ll_aga_scheduling, "field 'llAgaScheduling'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_aga_date, "field 'llAgaDate' and method 'onViewClicked'");
    target.llAgaDate = Utils.castView(view, R.id.ll_aga_date, "field 'llAgaDate'", LinearLayout.class);
    llAgaDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aga_cycle, "field 'llAgaCycle' and method 'onViewClicked'");
    target.llAgaCycle = Utils.castView(view, R.id.ll_aga_cycle, "field 'llAgaCycle'", LinearLayout.class);
    llAgaCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, each view has only a click handler and no activity field; the private field is
    // the only place the view is held, and unbind needs it.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aga_up_time, "method 'onViewClicked'");
    llAgaUpTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aga_up_interval, "method 'onViewClicked'");
    llAgaUpIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aga_name, "method 'onViewClicked'");
    llAgaNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aga_type_tip, "method 'onViewClicked'");
    llAgaTypeTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aga_location, "method 'onViewClicked'");
    llAgaLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aga_distance, "method 'onViewClicked'");
    llAgaDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aga_down_time, "method 'onViewClicked'");
    llAgaDownTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aga_down_interval, "method 'onViewClicked'");
    llAgaDownIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aga_person, "method 'onViewClicked'");
    llAgaPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aga_wifi, "method 'onViewClicked'");
    llAgaWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceGroupAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each activity field set by the constructor, so the activity keeps no references to
    // views after unbinding.
    target.titleName = null;
    target.tvAgaUpTime = null;
    target.tvAgaUpInterval = null;
    target.tvAgaDownTime = null;
    target.tvAgaDownInterval = null;
    target.tvAgaPerson = null;
    target.tvAgaWifi = null;
    target.tvAgaCycle = null;
    target.tvAgaSave = null;
    target.tvAgaName = null;
    target.tvAgaType = null;
    target.tvAgaDate = null;
    target.tvAgaLocation = null;
    target.tvAgaDistance = null;
    target.llAgaScheduling = null;
    target.llAgaDate = null;
    target.llAgaCycle = null;

    // Removing each listener drops the anonymous listener that holds the activity; then the
    // private reference is nulled as well.
    tvAgaSaveView.setOnClickListener(null);
    tvAgaSaveView = null;
    tvAgaTypeView.setOnClickListener(null);
    tvAgaTypeView = null;
    llAgaDateView.setOnClickListener(null);
    llAgaDateView = null;
    llAgaCycleView.setOnClickListener(null);
    llAgaCycleView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    llAgaUpTimeView.setOnClickListener(null);
    llAgaUpTimeView = null;
    llAgaUpIntervalView.setOnClickListener(null);
    llAgaUpIntervalView = null;
    llAgaNameView.setOnClickListener(null);
    llAgaNameView = null;
    llAgaTypeTipView.setOnClickListener(null);
    llAgaTypeTipView = null;
    llAgaLocationView.setOnClickListener(null);
    llAgaLocationView = null;
    llAgaDistanceView.setOnClickListener(null);
    llAgaDistanceView = null;
    llAgaDownTimeView.setOnClickListener(null);
    llAgaDownTimeView = null;
    llAgaDownIntervalView.setOnClickListener(null);
    llAgaDownIntervalView = null;
    llAgaPersonView.setOnClickListener(null);
    llAgaPersonView = null;
    llAgaWifiView.setOnClickListener(null);
    llAgaWifiView = null;
  }
}

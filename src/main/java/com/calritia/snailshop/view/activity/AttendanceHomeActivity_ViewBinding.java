/*
 * Binds the three tab layouts and the bottom bar of an AttendanceHomeActivity, and sends tab
 * clicks to its onViewClicked; unbind reverses this once and throws if called again.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class AttendanceHomeActivity_ViewBinding implements Unbinder {
  private AttendanceHomeActivity target;

  private View clAhPunchView;

  private View clAhWorkView;

  private View clAhSettingView;

  /**
   * Uses the window's decor view as the root, so the activity layout must already be set before
   * this runs.
   */
  public AttendanceHomeActivity_ViewBinding(AttendanceHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and throws IllegalStateException if the id is missing or the view is
   * the wrong class.
   */
  public AttendanceHomeActivity_ViewBinding(final AttendanceHomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cl_ah_punch, "field 'clAhPunch' and method 'onViewClicked'");
    target.clAhPunch = Utils.castView(view, R.id.cl_ah_punch, "field 'clAhPunch'", ConstraintLayout.class);
    clAhPunchView = view;
    // The debouncing listener drops rapid repeat taps, and each of the three tabs forwards to the
    // same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_ah_work, "field 'clAhWork' and method 'onViewClicked'");
    target.clAhWork = Utils.castView(view, R.id.cl_ah_work, "field 'clAhWork'", ConstraintLayout.class);
    clAhWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_ah_setting, "field 'clAhSetting' and method 'onViewClicked'");
    target.clAhSetting = Utils.castView(view, R.id.cl_ah_setting, "field 'clAhSetting'", ConstraintLayout.class);
    clAhSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bottom bar is bound only as a field, with no click handler.
    target.llAhBottom = Utils.findRequiredViewAsType(source, R.id.ll_ah_bottom, "field 'llAhBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AttendanceHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clAhPunch = null;
    target.clAhWork = null;
    target.clAhSetting = null;
    target.llAhBottom = null;

    clAhPunchView.setOnClickListener(null);
    clAhPunchView = null;
    clAhWorkView.setOnClickListener(null);
    clAhWorkView = null;
    clAhSettingView.setOnClickListener(null);
    clAhSettingView = null;
  }
}

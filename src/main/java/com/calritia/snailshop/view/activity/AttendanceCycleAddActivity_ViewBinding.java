/*
 * Connects the cycle-creation screen's views to the activity's fields and sends clicks on seven
 * views to the activity's onViewClicked, which picks the action by view id. The constructor looks
 * up every view under a root view, and Butter Knife's Utils throws if a required view is missing
 * or has the wrong type. unbind clears the fields, detaches each listener and drops the held
 * views, and it may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class AttendanceCycleAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees that null and throws.
   */
  private AttendanceCycleAddActivity target;

  /**
   * Each click-bound view is kept in a field so unbind can remove its listener.
   */
  private View template1View;

  private View template2View;

  private View saveView;

  private View titleLeftView;

  private View nameView;

  private View daysView;

  private View countView;

  public AttendanceCycleAddActivity_ViewBinding(AttendanceCycleAddActivity target) {
    // Starts from the decor view so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceCycleAddActivity_ViewBinding(final AttendanceCycleAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The two template links are both fields and click targets, so one lookup serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_aca_template1, "field 'tvAcaTemplate1' and method 'onViewClicked'");
    target.tvAcaTemplate1 = Utils.castView(view, R.id.tv_aca_template1, "field 'tvAcaTemplate1'", TextView.class);
    template1View = view;
    // Each listener is a debouncing listener, so rapid repeat taps are dropped before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aca_template2, "field 'tvAcaTemplate2' and method 'onViewClicked'");
    target.tvAcaTemplate2 = Utils.castView(view, R.id.tv_aca_template2, "field 'tvAcaTemplate2'", TextView.class);
    template2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAcaName = Utils.findRequiredViewAsType(source, R.id.tv_aca_name, "field 'tvAcaName'", TextView.class);
    target.tvAcaDays = Utils.findRequiredViewAsType(source, R.id.tv_aca_days, "field 'tvAcaDays'", TextView.class);
    target.rvAcaDays = Utils.findRequiredViewAsType(source, R.id.rv_aca_days, "field 'rvAcaDays'", RecyclerView.class);
    target.tvAcaCount = Utils.findRequiredViewAsType(source, R.id.tv_aca_count, "field 'tvAcaCount'", TextView.class);
    // The save button fills the tvAcaSave field and also triggers confirmSetting through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_aca_save, "field 'tvAcaSave' and method 'onViewClicked'");
    target.tvAcaSave = Utils.castView(view, R.id.tv_aca_save, "field 'tvAcaSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button and the three row layouts have no fields on the activity; they are bound
    // only for clicks.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aca_name, "method 'onViewClicked'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aca_days, "method 'onViewClicked'");
    daysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aca_count, "method 'onViewClicked'");
    countView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceCycleAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners so the activity no longer holds views from the
    // layout.
    target.titleName = null;
    target.tvAcaTemplate1 = null;
    target.tvAcaTemplate2 = null;
    target.tvAcaName = null;
    target.tvAcaDays = null;
    target.rvAcaDays = null;
    target.tvAcaCount = null;
    target.tvAcaSave = null;

    // Detaching each listener removes the listener's reference to the activity.
    template1View.setOnClickListener(null);
    template1View = null;
    template2View.setOnClickListener(null);
    template2View = null;
    saveView.setOnClickListener(null);
    saveView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    daysView.setOnClickListener(null);
    daysView = null;
    countView.setOnClickListener(null);
    countView = null;
  }
}

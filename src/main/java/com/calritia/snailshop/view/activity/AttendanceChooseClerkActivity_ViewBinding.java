/*
 * Connects the clerk-choosing attendance screen's views to the activity's fields and sends clicks
 * on three of them to the activity's single onViewClicked handler. The constructor looks up every
 * view by id under a root view, and Butter Knife's Utils throws if a required view is missing or
 * has the wrong type. unbind reverses this by clearing the fields and detaching the listeners, and
 * it may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AttendanceChooseClerkActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; unbind sets it to null, and that null marks the bindings as cleared.
   */
  private AttendanceChooseClerkActivity target;

  /**
   * Click-bound views are kept in fields so unbind can detach their listeners later.
   */
  private View accChooseView;

  private View confirmView;

  private View titleLeftView;

  public AttendanceChooseClerkActivity_ViewBinding(AttendanceChooseClerkActivity target) {
    // Searches the whole activity layout by starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceChooseClerkActivity_ViewBinding(final AttendanceChooseClerkActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvAccChoose = Utils.findRequiredViewAsType(source, R.id.tv_acc_choose, "field 'tvAccChoose'", TextView.class);
    // The same view both fills the field and gets the listener. The description string is only
    // used in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_acc_choose, "field 'llAccChoose' and method 'onViewClicked'");
    target.llAccChoose = Utils.castView(view, R.id.ll_acc_choose, "field 'llAccChoose'", LinearLayout.class);
    accChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAccCount = Utils.findRequiredViewAsType(source, R.id.tv_acc_count, "field 'tvAccCount'", TextView.class);
    target.rvAccClerks = Utils.findRequiredViewAsType(source, R.id.rv_acc_clerks, "field 'rvAccClerks'", RecyclerView.class);
    target.srlAcc = Utils.findRequiredViewAsType(source, R.id.srl_acc, "field 'srlAcc'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_acc_confirm, "field 'tvAccConfirm' and method 'onViewClicked'");
    target.tvAccConfirm = Utils.castView(view, R.id.tv_acc_confirm, "field 'tvAccConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left has no field on the activity, so it only gets a listener and a reference held
    // here.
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
    AttendanceChooseClerkActivity target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvAccChoose = null;
    target.llAccChoose = null;
    target.tvAccCount = null;
    target.rvAccClerks = null;
    target.srlAcc = null;
    target.tvAccConfirm = null;

    // Removing the listeners drops the anonymous classes that still hold a reference to the
    // activity.
    accChooseView.setOnClickListener(null);
    accChooseView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

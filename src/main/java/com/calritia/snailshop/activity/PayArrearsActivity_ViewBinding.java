/*
 * Binds PayArrearsActivity's view fields from a root view. Clicks on the submit button and on the
 * title's left view go to onViewClicked(View), which switches on the view id. unbind nulls every
 * field and detaches both listeners.
 */
package com.calritia.snailshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.PayWayView;

public class PayArrearsActivity_ViewBinding implements Unbinder {
  private PayArrearsActivity target;

  private View submitView;

  private View titleLeftView;

  public PayArrearsActivity_ViewBinding(PayArrearsActivity target) {
    // The window's decor view serves as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PayArrearsActivity_ViewBinding(final PayArrearsActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llPayArrearsMember = Utils.findRequiredViewAsType(source, R.id.ll_payArrears_member, "field 'llPayArrearsMember'", LinearLayout.class);
    target.tvPayArrearsName = Utils.findRequiredViewAsType(source, R.id.tv_payArrears_name, "field 'tvPayArrearsName'", TextView.class);
    target.tvPayArrearsBalance = Utils.findRequiredViewAsType(source, R.id.tv_payArrears_balance, "field 'tvPayArrearsBalance'", TextView.class);
    target.tvPayArrearsSurplusBalance = Utils.findRequiredViewAsType(source, R.id.tv_payArrears_surplusBalance, "field 'tvPayArrearsSurplusBalance'", TextView.class);
    target.tvPayArrearsMoney = Utils.findRequiredViewAsType(source, R.id.tv_payArrears_money, "field 'tvPayArrearsMoney'", TextView.class);
    // The submit view is both a field and a click target, so it is looked up once, cast for the
    // field, and also kept in submitView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_payArrears_submit, "field 'tvPayArrearsSubmit' and method 'onViewClicked'");
    target.tvPayArrearsSubmit = Utils.castView(view, R.id.tv_payArrears_submit, "field 'tvPayArrearsSubmit'", TextView.class);
    submitView = view;
    // The debouncing listener drops rapid repeat taps, which limits double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pvPayArrears = Utils.findRequiredViewAsType(source, R.id.pv_payArrears, "field 'pvPayArrears'", PayWayView.class);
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
    PayArrearsActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.llPayArrearsMember = null;
    target.tvPayArrearsName = null;
    target.tvPayArrearsBalance = null;
    target.tvPayArrearsSurplusBalance = null;
    target.tvPayArrearsMoney = null;
    target.tvPayArrearsSubmit = null;
    target.pvPayArrears = null;

    // Listeners are removed as well, because each one holds the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

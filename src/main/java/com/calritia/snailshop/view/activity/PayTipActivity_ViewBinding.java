/*
 * Binds PayTipActivity's back row. The constructor finds the row by id in the source view, fails
 * if it is missing, stores it in llPayTipBack and sends its clicks to onViewClicked. unbind clears
 * the field and the listener, and it throws if the bindings were already cleared.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class PayTipActivity_ViewBinding implements Unbinder {
  private PayTipActivity target;

  private View payTipBackView;

  public PayTipActivity_ViewBinding(PayTipActivity target) {
    // The decor view serves as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PayTipActivity_ViewBinding(final PayTipActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_payTip_back, "field 'llPayTipBack' and method 'onViewClicked'");
    target.llPayTipBack = Utils.castView(view, R.id.ll_payTip_back, "field 'llPayTipBack'", LinearLayout.class);
    payTipBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPayTipBack = null;

    payTipBackView.setOnClickListener(null);
    payTipBackView = null;
  }
}

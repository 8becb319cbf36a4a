/*
 * Connects OnceCardChooseActivity's annotated view fields and its onViewClicked handler to views
 * found under a root view, and undoes that wiring in unbind. Both the recharge text view and the
 * title back button route their clicks to the same onViewClicked method, which switches on the
 * view id.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OnceCardChooseActivity_ViewBinding implements Unbinder {
  private OnceCardChooseActivity target;

  private View viewOccRecharge;

  private View viewTitleLeft;

  public OnceCardChooseActivity_ViewBinding(OnceCardChooseActivity target) {
    // With no root given, the lookup runs over the activity window's decor view, so setContentView
    // must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public OnceCardChooseActivity_ViewBinding(final OnceCardChooseActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvOccCards = Utils.findRequiredViewAsType(source, R.id.rv_occ_cards, "field 'rvOccCards'", RecyclerView.class);
    target.srlOccRefresh = Utils.findRequiredViewAsType(source, R.id.srl_occ_refresh, "field 'srlOccRefresh'", SmartRefreshLayout.class);
    // The recharge view is both a bound field and a click source, so it is kept here to have its
    // listener removed on unbind.
    view = Utils.findRequiredView(source, R.id.tv_occ_recharge, "field 'tvOccRecharge' and method 'onViewClicked'");
    target.tvOccRecharge = Utils.castView(view, R.id.tv_occ_recharge, "field 'tvOccRecharge'", TextView.class);
    viewOccRecharge = view;
    // DebouncingOnClickListener drops a repeat click that arrives while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OnceCardChooseActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvOccCards = null;
    target.srlOccRefresh = null;
    target.tvOccRecharge = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    viewOccRecharge.setOnClickListener(null);
    viewOccRecharge = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}

/*
 * Connects CashPendingActivity's annotated view fields and its onViewClicked handler to views in
 * the layout, and disconnects them in unbind. The constructor looks up each required view under a
 * root view, stores it in the activity's fields, and attaches a debouncing listener to the four
 * clickable views. unbind nulls those fields, removes the listeners, and may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

/**
 * Holds the target activity and the clickable views so unbind can detach their listeners later.
 */
public class CashPendingActivity_ViewBinding implements Unbinder {
  private CashPendingActivity target;

  private View viewDel;

  private View viewOrder;

  private View viewTitleLeft;

  private View viewInfo;

  public CashPendingActivity_ViewBinding(CashPendingActivity target) {
    // Uses the window's decor view as the lookup root, so it only works after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CashPendingActivity_ViewBinding(final CashPendingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has another type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvCashPendingTotal = Utils.findRequiredViewAsType(source, R.id.tv_cash_pending_total, "field 'tvCashPendingTotal'", TextView.class);
    target.rvCashPendingList = Utils.findRequiredViewAsType(source, R.id.rv_cash_pending_list, "field 'rvCashPendingList'", RecyclerView.class);
    target.tvCashPendingTime = Utils.findRequiredViewAsType(source, R.id.tv_cash_pending_time, "field 'tvCashPendingTime'", TextView.class);
    target.tvCashPendingMark = Utils.findRequiredViewAsType(source, R.id.tv_cash_pending_mark, "field 'tvCashPendingMark'", TextView.class);
    target.tvCashPendingFoster = Utils.findRequiredViewAsType(source, R.id.tv_cash_pending_foster, "field 'tvCashPendingFoster'", TextView.class);
    target.rvCashPendingPets = Utils.findRequiredViewAsType(source, R.id.rv_cash_pending_pets, "field 'rvCashPendingPets'", RecyclerView.class);
    target.rvCashPendingProducts = Utils.findRequiredViewAsType(source, R.id.rv_cash_pending_products, "field 'rvCashPendingProducts'", RecyclerView.class);
    target.tvCashPendingNumber = Utils.findRequiredViewAsType(source, R.id.tv_cash_pending_number, "field 'tvCashPendingNumber'", TextView.class);
    target.tvCashPendingPrice = Utils.findRequiredViewAsType(source, R.id.tv_cash_pending_price, "field 'tvCashPendingPrice'", TextView.class);
    // The delete and order views fill fields and also forward clicks to onViewClicked, which tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_cash_pending_del, "field 'tvCashPendingDel' and method 'onViewClicked'");
    target.tvCashPendingDel = Utils.castView(view, R.id.tv_cash_pending_del, "field 'tvCashPendingDel'", TextView.class);
    viewDel = view;
    // DebouncingOnClickListener drops a click that arrives too soon after a previous one before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_pending_order, "field 'tvCashPendingOrder' and method 'onViewClicked'");
    target.tvCashPendingOrder = Utils.castView(view, R.id.tv_cash_pending_order, "field 'tvCashPendingOrder'", TextView.class);
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // title_left and tv_cash_pending_info have no field; only their listener and a reference for
    // unbind are kept.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_pending_info, "method 'onViewClicked'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CashPendingActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvCashPendingTotal = null;
    target.rvCashPendingList = null;
    target.tvCashPendingTime = null;
    target.tvCashPendingMark = null;
    target.tvCashPendingFoster = null;
    target.rvCashPendingPets = null;
    target.rvCashPendingProducts = null;
    target.tvCashPendingNumber = null;
    target.tvCashPendingPrice = null;
    target.tvCashPendingDel = null;
    target.tvCashPendingOrder = null;

    // Listeners are removed and references dropped so the views no longer point back to the
    // activity.
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
  }
}

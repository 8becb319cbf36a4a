/*
 * Binds the activity's views and click handlers by id. The constructor looks up each required view
 * in the given root, casts it to the field's type and stores it on the activity. The back and
 * confirm views get click listeners that forward to onViewClicked. unbind reverses this by
 * clearing the fields and listeners; it may run once only, since a second call finds target null
 * and throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class InventoryEditCompleteActivity_ViewBinding implements Unbinder {
  private InventoryEditCompleteActivity target;

  private View backView;

  private View confirmView;

  public InventoryEditCompleteActivity_ViewBinding(InventoryEditCompleteActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public InventoryEditCompleteActivity_ViewBinding(final InventoryEditCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws at bind time if the id is absent from the layout; the message names the
    // field and method that need the view.
    view = Utils.findRequiredView(source, R.id.ll_editComplete_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_editComplete_back, "field 'llBack'", LinearLayout.class);
    // The raw view is kept so unbind can remove its listener later.
    backView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap does not trigger
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_edit_complete, "field 'mRecycler'", LRecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_editComplete_total, "field 'tvTotal'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_editComplete_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_editComplete_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_editComplete_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cbEdCompleteAll = Utils.findRequiredViewAsType(source, R.id.cb_edComplete_all, "field 'cbEdCompleteAll'", CheckBox.class);
  }

  @Override
  public void unbind() {
    InventoryEditCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.mRecycler = null;
    target.tvTotal = null;
    target.tvMoney = null;
    target.tvConfirm = null;
    target.cbEdCompleteAll = null;

    // Removing the listeners drops their references to the activity, which is no longer reachable
    // through the bound views.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

/*
 * ButterKnife binding for InventoryCompleteActivity. The constructor finds each annotated view in
 * the source view, assigns it to the activity's fields, and wires the four clickable ids to
 * onViewClicked. It keeps those four views here so unbind can remove their listeners. unbind nulls
 * every field and listener and works only once; a second call throws. The copy button has no field
 * on the activity, so this class is the only holder of its view.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class InventoryCompleteActivity_ViewBinding implements Unbinder {
  private InventoryCompleteActivity target;

  private View llBackView;

  private View tvCompleteView;

  private View tvConfirmView;

  private View tvCopyView;

  public InventoryCompleteActivity_ViewBinding(InventoryCompleteActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InventoryCompleteActivity_ViewBinding(final InventoryCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_inventoryComplete_back, "field 'llBack' and method 'onViewClicked'");
    // castView throws when the found view isn't a LinearLayout.
    target.llBack = Utils.castView(view, R.id.ll_inventoryComplete_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops taps that arrive while an earlier one is still pending, so a
    // quick double tap doesn't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step for fields that have no click
    // handler.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_inventoryComplete_name, "field 'tvName'", TextView.class);
    target.tvClerk = Utils.findRequiredViewAsType(source, R.id.tv_inventoryComplete_clerk, "field 'tvClerk'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_inventoryComplete_mark, "field 'tvMark'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_inventory_complete, "field 'recycler'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_inventoryComplete_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_inventoryComplete_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inventoryComplete_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_inventoryComplete_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llUdo = Utils.findRequiredViewAsType(source, R.id.ll_inventoryComplete_udo, "field 'llUdo'", LinearLayout.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_inventoryComplete_stock, "field 'tvStock'", TextView.class);
    target.tvUStock = Utils.findRequiredViewAsType(source, R.id.tv_inventoryComplete_uStock, "field 'tvUStock'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_inventoryComplete_title, "field 'tvTitle'", TextView.class);
    target.llDo = Utils.findRequiredViewAsType(source, R.id.ll_inventoryComplete_do, "field 'llDo'", LinearLayout.class);
    target.tvUProfit = Utils.findRequiredViewAsType(source, R.id.tv_inventoryComplete_uProfit, "field 'tvUProfit'", TextView.class);
    target.tvULoss = Utils.findRequiredViewAsType(source, R.id.tv_inventoryComplete_uLoss, "field 'tvULoss'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_inventoryComplete_profit, "field 'tvProfit'", TextView.class);
    target.tvLoss = Utils.findRequiredViewAsType(source, R.id.tv_inventoryComplete_loss, "field 'tvLoss'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_inventory_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    // Only the click method is bound for this id, so the view is kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_inventoryComplete_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InventoryCompleteActivity target = this.target;
    // target is cleared on the first call, which is what makes any later call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.llBack = null;
    target.tvName = null;
    target.tvClerk = null;
    target.tvMark = null;
    target.recycler = null;
    target.tvComplete = null;
    target.tvConfirm = null;
    target.llUdo = null;
    target.tvStock = null;
    target.tvUStock = null;
    target.tvTitle = null;
    target.llDo = null;
    target.tvUProfit = null;
    target.tvULoss = null;
    target.tvProfit = null;
    target.tvLoss = null;
    target.llBottom = null;
    target.rlContainer = null;

    // Listeners are removed through the views kept in the constructor, since the activity has no
    // field for the copy button.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}

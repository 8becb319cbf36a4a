/*
 * Binds InventoryListActivity's view fields to views found by id under a source view, and sends
 * clicks on the back, time, status and create containers to target.onViewClicked. The one-argument
 * constructor uses the window's decor view as the source. unbind clears every bound field and
 * removes the four click listeners; it works only once, because it clears target and a second call
 * throws IllegalStateException.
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

public class InventoryListActivity_ViewBinding implements Unbinder {
  private InventoryListActivity target;

  /**
   * The clickable views are kept here so unbind can take their listeners off.
   */
  private View backView;

  private View timeView;

  private View statusView;

  private View createView;

  public InventoryListActivity_ViewBinding(InventoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InventoryListActivity_ViewBinding(final InventoryListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.ll_inventoryList_back, "field 'llBack' and method 'onViewClicked'");
    // castView checks that the found view really is a LinearLayout before it is assigned.
    target.llBack = Utils.castView(view, R.id.ll_inventoryList_back, "field 'llBack'", LinearLayout.class);
    backView = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap
    // doesn't open a screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_inventoryList_title, "field 'tvTitle'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_inventoryList_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_inventoryList_end, "field 'tvEnd'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_inventoryList_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_inventoryList_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_inventoryList_time, "field 'llTime'", LinearLayout.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inventoryList_status, "field 'llStatus' and method 'onViewClicked'");
    target.llStatus = Utils.castView(view, R.id.ll_inventoryList_status, "field 'llStatus'", LinearLayout.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Kept as a plain View because it is only used as the anchor for the status popup.
    target.viewLine = Utils.findRequiredView(source, R.id.view_inventoryList_line, "field 'viewLine'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_inventoryList, "field 'recycler'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_inventoryList_create, "field 'llCreate' and method 'onViewClicked'");
    target.llCreate = Utils.castView(view, R.id.ll_inventoryList_create, "field 'llCreate'", LinearLayout.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InventoryListActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvStatus = null;
    target.llTime = null;
    target.llStatus = null;
    target.viewLine = null;
    target.recycler = null;
    target.llCreate = null;
    target.rlContainer = null;

    // Removing the listeners drops the views' hold on the activity through target.
    backView.setOnClickListener(null);
    backView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    createView.setOnClickListener(null);
    createView = null;
  }
}

/*
 * Connects the activity's fields and click handling to its layout: the constructor looks up each
 * required view by id under the given root, stores it in the matching field, and routes clicks on
 * the seven button views to onViewClicked, whose switch tells them apart by view id. unbind undoes
 * both, clearing the fields and removing the listeners, and may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class InventoryEditActivity_ViewBinding implements Unbinder {
  private InventoryEditActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the activity's fields
   * are nulled; the export view is kept only here.
   */
  private View backView;

  private View editView;

  private View addView;

  private View draftView;

  private View nextView;

  private View scanView;

  private View exportView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set when this
   * runs.
   */
  public InventoryEditActivity_ViewBinding(InventoryEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InventoryEditActivity_ViewBinding(final InventoryEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method in the message;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.ll_inventoryEdit_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_inventoryEdit_back, "field 'llBack'", LinearLayout.class);
    backView = view;
    // The debouncing listener ignores clicks that arrive before the main thread handles the
    // re-enable posted after the previous click, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inventoryEdit_edit, "field 'llEdit' and method 'onViewClicked'");
    target.llEdit = Utils.castView(view, R.id.ll_inventoryEdit_edit, "field 'llEdit'", LinearLayout.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inventoryEdit_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_inventoryEdit_add, "field 'llAdd'", LinearLayout.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_inventory_edit, "field 'recycler'", LRecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_inventoryEdit_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_inventoryEdit_draft, "field 'tvDraft' and method 'onViewClicked'");
    target.tvDraft = Utils.castView(view, R.id.tv_inventoryEdit_draft, "field 'tvDraft'", TextView.class);
    draftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inventoryEdit_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_inventoryEdit_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_inventoryEdit_edit, "field 'tvEdit'", TextView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_inventoryEdit_search, "field 'edSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.fl_inventoryEdit_scan, "field 'flScan' and method 'onViewClicked'");
    target.flScan = Utils.castView(view, R.id.fl_inventoryEdit_scan, "field 'flScan'", FrameLayout.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    // The export button has no field on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_inventoryEdit_export, "method 'onViewClicked'");
    exportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InventoryEditActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so the check above trips on any later call.
    this.target = null;

    target.llBack = null;
    target.llEdit = null;
    target.llAdd = null;
    target.recycler = null;
    target.tvCount = null;
    target.tvDraft = null;
    target.tvNext = null;
    target.tvEdit = null;
    target.edSearch = null;
    target.flScan = null;
    target.rlContainer = null;

    // Listeners are removed through the saved views because the activity's fields are already null
    // here.
    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
    addView.setOnClickListener(null);
    addView = null;
    draftView.setOnClickListener(null);
    draftView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    exportView.setOnClickListener(null);
    exportView = null;
  }
}

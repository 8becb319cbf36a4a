/*
 * Binds the views of StockDetailActivity into its fields and routes taps on nine views to the
 * activity's onViewClicked. The constructor looks up every view under one root, failing when an id
 * is missing or has the wrong type. Views that are both fields and tap targets are looked up once
 * and cast, while tap-only views are kept only in this class. unbind clears every activity field,
 * then removes and forgets every listener, and may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

/**
 * Holds no state beyond the target and the nine clickable views it must detach in unbind.
 */
public class StockDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null target means the bindings were already released.
   */
  private StockDetailActivity target;

  /**
   * Like the other View fields below, kept only so unbind can remove its click listener; several
   * of these views have no field in the activity.
   */
  private View llStockDetailQuestionView;

  private View llStockDetailStorageShelfLifeView;

  private View titleLeftView;

  private View llStockDetailStorageExpDateView;

  private View tvStockDetailStorageSupplierView;

  private View llStockDetailStorageProductionDateView;

  private View tvStockDetailStorageNameView;

  private View tvStockDetailOutboundNameView;

  private View titleRightView;

  /**
   * Uses the window's decor view as the root, so the content view must be set before this runs.
   */
  public StockDetailActivity_ViewBinding(StockDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, and it may be any view that contains them all.
   */
  public StockDetailActivity_ViewBinding(final StockDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each one is saved to its own field before the next
    // lookup overwrites it.
    View view;
    // Display-only fields are bound first with findRequiredViewAsType, which looks up and casts in
    // one step. The question icon is one of them; taps go to the separate ll_stock_detail_question
    // view bound below.
    target.ivStockDetailQuestion = Utils.findRequiredViewAsType(source, R.id.iv_stock_detail_question, "field 'ivStockDetailQuestion'", ImageView.class);
    target.tvStockDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_date, "field 'tvStockDetailDate'", TextView.class);
    target.tvStockDetailStockType = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_stock_type, "field 'tvStockDetailStockType'", TextView.class);
    target.tvStockDetailStock = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_stock, "field 'tvStockDetailStock'", TextView.class);
    target.tvStockDetailStorageType = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_storage_type, "field 'tvStockDetailStorageType'", TextView.class);
    target.tvStockDetailOutboundType = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_outbound_type, "field 'tvStockDetailOutboundType'", TextView.class);
    target.tvStockDetailStorageTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_storage_total_cost, "field 'tvStockDetailStorageTotalCost'", TextView.class);
    target.tvStockDetailStorageCost = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_storage_cost, "field 'tvStockDetailStorageCost'", TextView.class);
    target.tvStockDetailStorageBeforeCost = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_storage_before_cost, "field 'tvStockDetailStorageBeforeCost'", TextView.class);
    target.tvStockDetailStorageAverage = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_storage_average, "field 'tvStockDetailStorageAverage'", TextView.class);
    target.tvStockDetailStorageRemaining = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_storage_remaining, "field 'tvStockDetailStorageRemaining'", TextView.class);
    target.tvStockDetailOutboundRemaining = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_outbound_remaining, "field 'tvStockDetailOutboundRemaining'", TextView.class);
    target.tvStockDetailStorageUser = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_storage_user, "field 'tvStockDetailStorageUser'", TextView.class);
    target.tvStockDetailOutboundUser = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_outbound_user, "field 'tvStockDetailOutboundUser'", TextView.class);
    target.tvStockDetailStorageMark = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_storage_mark, "field 'tvStockDetailStorageMark'", TextView.class);
    target.tvStockDetailOutboundMark = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_outbound_mark, "field 'tvStockDetailOutboundMark'", TextView.class);
    target.llStockDetailStoragePriceGroup = Utils.findRequiredViewAsType(source, R.id.ll_stock_detail_storage_price_group, "field 'llStockDetailStoragePriceGroup'", LinearLayout.class);
    target.tvStockDetailStorageShelfLife = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_storage_shelf_life, "field 'tvStockDetailStorageShelfLife'", TextView.class);
    target.tvStockDetailStorageProductionDate = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_storage_production_date, "field 'tvStockDetailStorageProductionDate'", TextView.class);
    target.tvStockDetailStorageExpDate = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_storage_exp_date, "field 'tvStockDetailStorageExpDate'", TextView.class);
    target.llStockDetailStorage = Utils.findRequiredViewAsType(source, R.id.ll_stock_detail_storage, "field 'llStockDetailStorage'", LinearLayout.class);
    target.llStockDetailOutbound = Utils.findRequiredViewAsType(source, R.id.ll_stock_detail_outbound, "field 'llStockDetailOutbound'", LinearLayout.class);
    // title_left is bound below only as a tap target, while the title name here is display-only.
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Tap-only views pass a description naming just the method, which appears in the exception
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_stock_detail_question, "method 'onViewClicked'");
    llStockDetailQuestionView = view;
    // DebouncingOnClickListener filters rapid repeat taps; every handler here forwards the tapped
    // view to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The shelf-life, expiry-date and production-date rows are tap-only, while their text views
    // are bound as fields above.
    view = Utils.findRequiredView(source, R.id.ll_stock_detail_storage_shelf_life, "method 'onViewClicked'");
    llStockDetailStorageShelfLifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left has no field in the activity and is bound only for its tap.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stock_detail_storage_exp_date, "method 'onViewClicked'");
    llStockDetailStorageExpDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are both a field and a tap target are found once, cast to TextView for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_stock_detail_storage_supplier, "field 'tvStockDetailStorageSupplier' and method 'onViewClicked'");
    target.tvStockDetailStorageSupplier = Utils.castView(view, R.id.tv_stock_detail_storage_supplier, "field 'tvStockDetailStorageSupplier'", TextView.class);
    tvStockDetailStorageSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stock_detail_storage_production_date, "method 'onViewClicked'");
    llStockDetailStorageProductionDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The storage name and outbound name are bound the same way as the supplier view.
    view = Utils.findRequiredView(source, R.id.tv_stock_detail_storage_name, "field 'tvStockDetailStorageName' and method 'onViewClicked'");
    target.tvStockDetailStorageName = Utils.castView(view, R.id.tv_stock_detail_storage_name, "field 'tvStockDetailStorageName'", TextView.class);
    tvStockDetailStorageNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock_detail_outbound_name, "field 'tvStockDetailOutboundName' and method 'onViewClicked'");
    target.tvStockDetailOutboundName = Utils.castView(view, R.id.tv_stock_detail_outbound_name, "field 'tvStockDetailOutboundName'", TextView.class);
    tvStockDetailOutboundNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title's right view is both a field and a tap target, like the supplier and name views
    // above.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once; a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // Copies target to a local so its fields can still be cleared after this.target is nulled.
    StockDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set on the activity is nulled, so the activity holds no views
    // after unbind.
    target.ivStockDetailQuestion = null;
    target.tvStockDetailDate = null;
    target.tvStockDetailStockType = null;
    target.tvStockDetailStock = null;
    target.tvStockDetailStorageType = null;
    target.tvStockDetailOutboundType = null;
    target.tvStockDetailStorageTotalCost = null;
    target.tvStockDetailStorageCost = null;
    target.tvStockDetailStorageBeforeCost = null;
    target.tvStockDetailStorageAverage = null;
    target.tvStockDetailStorageRemaining = null;
    target.tvStockDetailOutboundRemaining = null;
    target.tvStockDetailStorageUser = null;
    target.tvStockDetailOutboundUser = null;
    target.tvStockDetailStorageMark = null;
    target.tvStockDetailOutboundMark = null;
    target.tvStockDetailStorageSupplier = null;
    target.llStockDetailStoragePriceGroup = null;
    target.tvStockDetailStorageName = null;
    target.tvStockDetailOutboundName = null;
    target.tvStockDetailStorageShelfLife = null;
    target.tvStockDetailStorageProductionDate = null;
    target.tvStockDetailStorageExpDate = null;
    target.llStockDetailStorage = null;
    target.llStockDetailOutbound = null;
    target.rlIncludeTitle = null;
    target.titleName = null;
    target.titleRight = null;

    // Each clickable view loses its listener, which holds the activity, and then its own reference
    // is dropped.
    llStockDetailQuestionView.setOnClickListener(null);
    llStockDetailQuestionView = null;
    llStockDetailStorageShelfLifeView.setOnClickListener(null);
    llStockDetailStorageShelfLifeView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    llStockDetailStorageExpDateView.setOnClickListener(null);
    llStockDetailStorageExpDateView = null;
    tvStockDetailStorageSupplierView.setOnClickListener(null);
    tvStockDetailStorageSupplierView = null;
    llStockDetailStorageProductionDateView.setOnClickListener(null);
    llStockDetailStorageProductionDateView = null;
    tvStockDetailStorageNameView.setOnClickListener(null);
    tvStockDetailStorageNameView = null;
    tvStockDetailOutboundNameView.setOnClickListener(null);
    tvStockDetailOutboundNameView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}

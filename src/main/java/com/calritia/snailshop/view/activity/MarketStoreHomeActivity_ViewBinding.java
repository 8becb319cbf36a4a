/*
 * Wires the store home activity's three tab headers to their ConstraintLayout fields and sends
 * clicks on each of them to the activity's onViewClicked. The binding keeps its own reference to
 * each header, so unbind can detach the listeners after the activity's fields are cleared. Each
 * header view is looked up as required and cast to ConstraintLayout, so a missing view or one of
 * another type fails the constructor.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MarketStoreHomeActivity_ViewBinding implements Unbinder {
  private MarketStoreHomeActivity target;

  /**
   * These duplicate the target's fields on purpose, because unbind nulls those fields before it
   * removes the listeners.
   */
  private View viewClMarketStoreHome;

  private View viewClMarketStoreCategory;

  private View viewClMarketStoreInfo;

  public MarketStoreHomeActivity_ViewBinding(MarketStoreHomeActivity target) {
    // The one-argument form searches the activity's whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MarketStoreHomeActivity_ViewBinding(final MarketStoreHomeActivity target, View source) {
    this.target = target;

    View view;
    // The same view object becomes both the target's field and the click source, so the tab whose
    // selected state the activity sets is exactly the one that was tapped.
    view = Utils.findRequiredView(source, R.id.cl_market_store_home, "field 'clMarketStoreHome' and method 'onViewClicked'");
    target.clMarketStoreHome = Utils.castView(view, R.id.cl_market_store_home, "field 'clMarketStoreHome'", ConstraintLayout.class);
    viewClMarketStoreHome = view;
    // The debouncing listener drops a click that arrives while another is being handled, so a
    // quick double tap doesn't switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_market_store_category, "field 'clMarketStoreCategory' and method 'onViewClicked'");
    target.clMarketStoreCategory = Utils.castView(view, R.id.cl_market_store_category, "field 'clMarketStoreCategory'", ConstraintLayout.class);
    viewClMarketStoreCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_market_store_info, "field 'clMarketStoreInfo' and method 'onViewClicked'");
    target.clMarketStoreInfo = Utils.castView(view, R.id.cl_market_store_info, "field 'clMarketStoreInfo'", ConstraintLayout.class);
    viewClMarketStoreInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketStoreHomeActivity target = this.target;
    // A second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clMarketStoreHome = null;
    target.clMarketStoreCategory = null;
    target.clMarketStoreInfo = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    viewClMarketStoreHome.setOnClickListener(null);
    viewClMarketStoreHome = null;
    viewClMarketStoreCategory.setOnClickListener(null);
    viewClMarketStoreCategory = null;
    viewClMarketStoreInfo.setOnClickListener(null);
    viewClMarketStoreInfo = null;
  }
}

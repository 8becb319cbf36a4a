/*
 * Binds the product-list screen's views to its activity's fields and routes taps on the sort
 * options and back button to its single click handler. The constructor looks up each view by id,
 * stores it in the activity, and attaches a debounced listener where a click is needed. The views
 * that carry listeners are also kept here, so that unbind can detach them later. unbind clears the
 * activity's references and listeners, and may run only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarketStoreProductActivity_ViewBinding implements Unbinder {
  private MarketStoreProductActivity target;

  /**
   * These fields hold only views that got a click listener, so unbind can remove the listener
   * after the activity's fields are cleared.
   */
  private View tvMarketComplexView;

  private View llMarketPriceView;

  private View tvMarketNewView;

  private View tvMarketSaleView;

  private View titleLeftView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's layout.
   */
  public MarketStoreProductActivity_ViewBinding(MarketStoreProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketStoreProductActivity_ViewBinding(final MarketStoreProductActivity target,
      View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing or has the wrong type, and the
    // quoted description names the field in that error.
    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", AppCompatEditText.class);
    target.titleSearchBk = Utils.findRequiredViewAsType(source, R.id.title_search_bk, "field 'titleSearchBk'", FrameLayout.class);
    View view;
    // Looks the view up once and casts it afterwards, because the same view is both a field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_market_complex, "field 'tvMarketComplex' and method 'onViewClicked'");
    target.tvMarketComplex = Utils.castView(view, R.id.tv_market_complex, "field 'tvMarketComplex'", TextView.class);
    tvMarketComplexView = view;
    // ButterKnife's debouncing listener ignores further taps posted before the first one is
    // handled, so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivMarketPrice = Utils.findRequiredViewAsType(source, R.id.iv_market_price, "field 'ivMarketPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_market_price, "field 'llMarketPrice' and method 'onViewClicked'");
    target.llMarketPrice = Utils.castView(view, R.id.ll_market_price, "field 'llMarketPrice'", LinearLayout.class);
    llMarketPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_market_new, "field 'tvMarketNew' and method 'onViewClicked'");
    target.tvMarketNew = Utils.castView(view, R.id.tv_market_new, "field 'tvMarketNew'", TextView.class);
    tvMarketNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_market_sale, "field 'tvMarketSale' and method 'onViewClicked'");
    target.tvMarketSale = Utils.castView(view, R.id.tv_market_sale, "field 'tvMarketSale'", TextView.class);
    tvMarketSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llMarketSorts = Utils.findRequiredViewAsType(source, R.id.ll_market_sorts, "field 'llMarketSorts'", LinearLayout.class);
    target.rvMshList = Utils.findRequiredViewAsType(source, R.id.rv_msh_list, "field 'rvMshList'", RecyclerView.class);
    target.srlMshRefresh = Utils.findRequiredViewAsType(source, R.id.srl_msh_refresh, "field 'srlMshRefresh'", SmartRefreshLayout.class);
    // The back button has a click method but no field, so this binding is the only place that
    // keeps it.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target locally and nulls the field first, so a second unbind call hits the check
    // and throws instead of clearing twice.
    MarketStoreProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleSearch = null;
    target.titleSearchBk = null;
    target.tvMarketComplex = null;
    target.ivMarketPrice = null;
    target.llMarketPrice = null;
    target.tvMarketNew = null;
    target.tvMarketSale = null;
    target.llMarketSorts = null;
    target.rvMshList = null;
    target.srlMshRefresh = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, then the view
    // references are released.
    tvMarketComplexView.setOnClickListener(null);
    tvMarketComplexView = null;
    llMarketPriceView.setOnClickListener(null);
    llMarketPriceView = null;
    tvMarketNewView.setOnClickListener(null);
    tvMarketNewView = null;
    tvMarketSaleView.setOnClickListener(null);
    tvMarketSaleView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

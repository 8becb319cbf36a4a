/*
 * Binds the market square screen's views to fields of a MarketSquareActivity, wires its click
 * handling, and later undoes both. The constructor looks up each view by id under a root view and
 * casts it to the field's type. For four views it installs a debouncing listener that passes the
 * clicked view to the activity's onViewClicked. It keeps its own references to those four views so
 * that unbind can detach their listeners after nulling the activity's fields; unbind may be called
 * only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.MarketTopFilterView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarketSquareActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MarketSquareActivity target;

  /**
   * The four view fields below are held only so unbind can remove the click listeners installed in
   * the constructor; two of them, the order and cancel frames, are never stored on the activity.
   */
  private View tvSearchView;

  private View ivCartView;

  private View flOrderView;

  private View flCancelView;

  public MarketSquareActivity_ViewBinding(MarketSquareActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window; the window must already have its content set.
    this(target, target.getWindow().getDecorView());
  }

  public MarketSquareActivity_ViewBinding(final MarketSquareActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.bannerMarketSquareBanner = Utils.findRequiredViewAsType(source, R.id.banner_market_square_banner, "field 'bannerMarketSquareBanner'", BGABanner.class);
    target.llMarketSquareSearch = Utils.findRequiredViewAsType(source, R.id.ll_market_square_search, "field 'llMarketSquareSearch'", LinearLayout.class);
    target.ivMarketSquareOrder = Utils.findRequiredViewAsType(source, R.id.iv_market_square_order, "field 'ivMarketSquareOrder'", ImageView.class);
    // Looked up untyped first because this one view serves both a field and a click listener; it
    // is then cast for the field and kept in tvSearchView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_market_square_search, "field 'tvMarketSquareSearch' and method 'onViewClicked'");
    target.tvMarketSquareSearch = Utils.castView(view, R.id.tv_market_square_search, "field 'tvMarketSquareSearch'", AppCompatTextView.class);
    tvSearchView = view;
    // Debouncing drops a click that arrives right after another handled click, so a quick double
    // tap reaches onViewClicked once; the activity tells the four sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMarketSquareCancel = Utils.findRequiredViewAsType(source, R.id.iv_market_square_cancel, "field 'ivMarketSquareCancel'", ImageView.class);
    target.srlMarketSquareRefresh = Utils.findRequiredViewAsType(source, R.id.srl_market_square_refresh, "field 'srlMarketSquareRefresh'", SmartRefreshLayout.class);
    target.rvMarketSquareTopCategory = Utils.findRequiredViewAsType(source, R.id.rv_market_square_top_category, "field 'rvMarketSquareTopCategory'", RecyclerView.class);
    target.rvMarketSquareFeature = Utils.findRequiredViewAsType(source, R.id.rv_market_square_feature, "field 'rvMarketSquareFeature'", RecyclerView.class);
    target.topMarketSquareCollapse = Utils.findRequiredViewAsType(source, R.id.top_market_square_collapse, "field 'topMarketSquareCollapse'", MarketTopFilterView.class);
    target.appbarMarketSquareBrand = Utils.findRequiredViewAsType(source, R.id.appbar_market_square_brand, "field 'appbarMarketSquareBrand'", AppBarLayout.class);
    target.rvMarketSquareProducts = Utils.findRequiredViewAsType(source, R.id.rv_market_square_products, "field 'rvMarketSquareProducts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_market_square_cart, "field 'ivMarketSquareCart' and method 'onViewClicked'");
    target.ivMarketSquareCart = Utils.castView(view, R.id.iv_market_square_cart, "field 'ivMarketSquareCart'", ImageView.class);
    ivCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMarketSquareCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_market_square_category_name, "field 'tvMarketSquareCategoryName'", TextView.class);
    target.tvMarketSquareCart = Utils.findRequiredViewAsType(source, R.id.tv_market_square_cart, "field 'tvMarketSquareCart'", TextView.class);
    // Bound only for clicks: no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.fl_market_square_order, "method 'onViewClicked'");
    flOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_market_square_cancel, "method 'onViewClicked'");
    flCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketSquareActivity target = this.target;
    // Guards against a second unbind, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerMarketSquareBanner = null;
    target.llMarketSquareSearch = null;
    target.ivMarketSquareOrder = null;
    target.tvMarketSquareSearch = null;
    target.ivMarketSquareCancel = null;
    target.srlMarketSquareRefresh = null;
    target.rvMarketSquareTopCategory = null;
    target.rvMarketSquareFeature = null;
    target.topMarketSquareCollapse = null;
    target.appbarMarketSquareBrand = null;
    target.rvMarketSquareProducts = null;
    target.ivMarketSquareCart = null;
    target.tvMarketSquareCategoryName = null;
    target.tvMarketSquareCart = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivCartView.setOnClickListener(null);
    ivCartView = null;
    flOrderView.setOnClickListener(null);
    flOrderView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
  }
}

/*
 * Wires SnailMarketHomeFragment's four view fields and three click targets to views in its layout.
 * Each clickable view gets a ButterKnife DebouncingOnClickListener, which drops rapid repeat taps
 * and forwards the rest to onViewClicked. Each of those views is kept in a field so unbind can
 * remove its listener. unbind nulls the fragment's fields, detaches the listeners and throws if
 * the bindings were already cleared.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SnailMarketHomeFragment_ViewBinding implements Unbinder {
  private SnailMarketHomeFragment target;

  private View titleSearchClickView;

  private View titleLeftClickView;

  private View categoryClickView;

  @UiThread
  public SnailMarketHomeFragment_ViewBinding(final SnailMarketHomeFragment target, View source) {
    this.target = target;

    View view;
    // title_search is both a field and a click target, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.title_search, "field 'titleSearch' and method 'onViewClicked'");
    target.titleSearch = Utils.castView(view, R.id.title_search, "field 'titleSearch'", AppCompatTextView.class);
    titleSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvSnailMarketHomeCategory = Utils.findRequiredViewAsType(source, R.id.rv_snail_market_home_category, "field 'rvSnailMarketHomeCategory'", RecyclerView.class);
    target.srlSnailMarketHome = Utils.findRequiredViewAsType(source, R.id.srl_snail_market_home, "field 'srlSnailMarketHome'", SmartRefreshLayout.class);
    target.rvSnailMarketHomeList = Utils.findRequiredViewAsType(source, R.id.rv_snail_market_home_list, "field 'rvSnailMarketHomeList'", RecyclerView.class);
    // title_left has no field in the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_snail_market_home_category is likewise bound only as a click target, with no field.
    view = Utils.findRequiredView(source, R.id.ll_snail_market_home_category, "method 'onViewClicked'");
    categoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SnailMarketHomeFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleSearch = null;
    target.rvSnailMarketHomeCategory = null;
    target.srlSnailMarketHome = null;
    target.rvSnailMarketHomeList = null;

    // The listeners capture the fragment, so removing them stops these views from keeping it
    // reachable after unbind.
    titleSearchClickView.setOnClickListener(null);
    titleSearchClickView = null;
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    categoryClickView.setOnClickListener(null);
    categoryClickView = null;
  }
}

/*
 * Finds each of the fragment's seven bound views by id in the given root and assigns them to its
 * fields. The two title buttons route clicks to onViewClicked through debouncing listeners. unbind
 * reverses all of this and keeps references to the two clickable views so their listeners can be
 * removed.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.ReMarketBuyTopFilterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SnailMarketBuyFragment_ViewBinding implements Unbinder {
  private SnailMarketBuyFragment target;

  private View titleLeftView;
  private View titleRightView;

  @UiThread
  public SnailMarketBuyFragment_ViewBinding(final SnailMarketBuyFragment target, View source) {
    this.target = target;

    View view;
    // The view is required: a missing id or a mismatched type fails binding, and the description
    // string names the field in that failure.
    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", AppCompatEditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.topSnailMarketBuy = Utils.findRequiredViewAsType(source, R.id.top_snail_market_buy, "field 'topSnailMarketBuy'", ReMarketBuyTopFilterView.class);
    target.rvSnailMarketBuy = Utils.findRequiredViewAsType(source, R.id.rv_snail_market_buy, "field 'rvSnailMarketBuy'", RecyclerView.class);
    target.srlSnailMarketBuy = Utils.findRequiredViewAsType(source, R.id.srl_snail_market_buy, "field 'srlSnailMarketBuy'", SmartRefreshLayout.class);
    target.flSnailMarketBuy = Utils.findRequiredViewAsType(source, R.id.fl_snail_market_buy, "field 'flSnailMarketBuy'", FrameLayout.class);
    target.dlSnailMarketBuy = Utils.findRequiredViewAsType(source, R.id.dl_snail_market_buy, "field 'dlSnailMarketBuy'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap cannot open the popup or
    // finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onViewClicked'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SnailMarketBuyFragment target = this.target;
    // Clearing target makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's hold on the view tree, so later code must
    // null-check them, as filterData does for the drawer.
    target.titleSearch = null;
    target.llSearch = null;
    target.topSnailMarketBuy = null;
    target.rvSnailMarketBuy = null;
    target.srlSnailMarketBuy = null;
    target.flSnailMarketBuy = null;
    target.dlSnailMarketBuy = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}

/*
 * Binds MarketBuyHomeActivity's annotated view fields and click handler to views found under a
 * root view, and undoes all of it in unbind. Each view is looked up by id and cast to the field's
 * type, and each of the three clickable views forwards to onViewClicked. The clickable views are
 * kept in fields so unbind can detach their listeners.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.MarketBuyTopFilterView;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarketBuyHomeActivity_ViewBinding implements Unbinder {
  private MarketBuyHomeActivity target;

  private View titleLeftView;

  private View fabReleaseView;

  private View fabOwnView;

  /**
   * Uses the window's decor view as root, so every bound id must lie somewhere in the activity's
   * content.
   */
  public MarketBuyHomeActivity_ViewBinding(MarketBuyHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketBuyHomeActivity_ViewBinding(final MarketBuyHomeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.dlMarketBuyHome = Utils.findRequiredViewAsType(source, R.id.dl_market_buy_home, "field 'dlMarketBuyHome'", DrawerLayout.class);
    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", AppCompatEditText.class);
    target.titleSearchBk = Utils.findRequiredViewAsType(source, R.id.title_search_bk, "field 'titleSearchBk'", FrameLayout.class);
    target.topMarketBuyHomeFilter = Utils.findRequiredViewAsType(source, R.id.top_market_buy_home_filter, "field 'topMarketBuyHomeFilter'", MarketBuyTopFilterView.class);
    target.rvMarketBuyHome = Utils.findRequiredViewAsType(source, R.id.rv_market_buy_home, "field 'rvMarketBuyHome'", RecyclerView.class);
    target.srlMarketBuyHomeRefresh = Utils.findRequiredViewAsType(source, R.id.srl_market_buy_home_refresh, "field 'srlMarketBuyHomeRefresh'", SmartRefreshLayout.class);
    target.famMarketBuyHomeMenu = Utils.findRequiredViewAsType(source, R.id.fam_market_buy_home_menu, "field 'famMarketBuyHomeMenu'", FloatingActionsMenu.class);
    target.flMarketBuyHomeFilter = Utils.findRequiredViewAsType(source, R.id.fl_market_buy_home_filter, "field 'flMarketBuyHomeFilter'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // A debouncing listener ignores a click that closely follows another, which keeps a double tap
    // from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_market_buy_home_release, "method 'onViewClicked'");
    fabReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_market_buy_home_own, "method 'onViewClicked'");
    fabOwnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketBuyHomeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dlMarketBuyHome = null;
    target.titleSearch = null;
    target.titleSearchBk = null;
    target.topMarketBuyHomeFilter = null;
    target.rvMarketBuyHome = null;
    target.srlMarketBuyHomeRefresh = null;
    target.famMarketBuyHomeMenu = null;
    target.flMarketBuyHomeFilter = null;

    // Listeners are removed so the views no longer hold a path back to the activity through the
    // anonymous listener classes.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    fabReleaseView.setOnClickListener(null);
    fabReleaseView = null;
    fabOwnView.setOnClickListener(null);
    fabOwnView = null;
  }
}

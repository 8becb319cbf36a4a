/*
 * Binds views from the market manager layout into fields of MarketManagerActivity and sends clicks
 * from seven views to its single onViewClicked method. The two-argument constructor looks each
 * view up by resource id under a source view and fills the activity's typed fields. For the
 * clickable views it also keeps its own reference, so that unbind can later detach their
 * listeners. unbind then clears both the fields and the listeners. It works once per instance, and
 * a second call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MarketManagerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which also marks the bindings as cleared.
   */
  private MarketManagerActivity target;

  /**
   * Held only so unbind can remove the click listener; the same view is also stored in the
   * activity's tvMarketManagerNotice field.
   */
  private View tvMarketManagerNoticeView;

  /**
   * The back, renewals and order, price and share views are held here only for their listeners and
   * have no field in the activity.
   */
  private View titleLeftView;

  private View tvMarketManagerRenewalsView;

  private View llMarketManagerWaitOrderView;

  private View llMarketManagerDoneOrderView;

  private View llMarketManagerPriceView;

  private View llMarketManagerShareView;

  public MarketManagerActivity_ViewBinding(MarketManagerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MarketManagerActivity_ViewBinding(final MarketManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.srlMarketManager = Utils.findRequiredViewAsType(source, R.id.srl_market_manager, "field 'srlMarketManager'", SwipeRefreshLayout.class);
    target.ivMarketManagerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_market_manager_avatar, "field 'ivMarketManagerAvatar'", ImageView.class);
    target.tvMarketManagerName = Utils.findRequiredViewAsType(source, R.id.tv_market_manager_name, "field 'tvMarketManagerName'", TextView.class);
    target.tvMarketManagerExp = Utils.findRequiredViewAsType(source, R.id.tv_market_manager_exp, "field 'tvMarketManagerExp'", TextView.class);
    target.tvMarketManagerWaitOrder = Utils.findRequiredViewAsType(source, R.id.tv_market_manager_wait_order, "field 'tvMarketManagerWaitOrder'", TextView.class);
    target.tvMarketManagerDoneOrder = Utils.findRequiredViewAsType(source, R.id.tv_market_manager_done_order, "field 'tvMarketManagerDoneOrder'", TextView.class);
    target.tvMarketManagerPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_manager_price, "field 'tvMarketManagerPrice'", TextView.class);
    // The notice view is found untyped first so the same View can be cast into the field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_market_manager_notice, "field 'tvMarketManagerNotice' and method 'onViewClicked'");
    target.tvMarketManagerNotice = Utils.castView(view, R.id.tv_market_manager_notice, "field 'tvMarketManagerNotice'", TextView.class);
    tvMarketManagerNoticeView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor calls the same onViewClicked, so the activity must
        // tell the sources apart by the clicked view, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    target.rvMarketManagerTool = Utils.findRequiredViewAsType(source, R.id.rv_market_manager_tool, "field 'rvMarketManagerTool'", RecyclerView.class);
    // title_left is bound only for its click and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_market_manager_renewals, "method 'onViewClicked'");
    tvMarketManagerRenewalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_market_manager_wait_order, "method 'onViewClicked'");
    llMarketManagerWaitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_market_manager_done_order, "method 'onViewClicked'");
    llMarketManagerDoneOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_market_manager_price, "method 'onViewClicked'");
    llMarketManagerPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_market_manager_share, "method 'onViewClicked'");
    llMarketManagerShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MarketManagerActivity target = this.target;
    // Makes unbind single-use: the first call clears target, so any later call fails here instead
    // of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views after unbind.
    target.titleName = null;
    target.srlMarketManager = null;
    target.ivMarketManagerAvatar = null;
    target.tvMarketManagerName = null;
    target.tvMarketManagerExp = null;
    target.tvMarketManagerWaitOrder = null;
    target.tvMarketManagerDoneOrder = null;
    target.tvMarketManagerPrice = null;
    target.tvMarketManagerNotice = null;
    target.rvMarketManagerTool = null;

    // Each listener is an inner object that captures the activity, so removing it stops the view
    // from keeping the activity reachable.
    tvMarketManagerNoticeView.setOnClickListener(null);
    tvMarketManagerNoticeView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvMarketManagerRenewalsView.setOnClickListener(null);
    tvMarketManagerRenewalsView = null;
    llMarketManagerWaitOrderView.setOnClickListener(null);
    llMarketManagerWaitOrderView = null;
    llMarketManagerDoneOrderView.setOnClickListener(null);
    llMarketManagerDoneOrderView = null;
    llMarketManagerPriceView.setOnClickListener(null);
    llMarketManagerPriceView = null;
    llMarketManagerShareView.setOnClickListener(null);
    llMarketManagerShareView = null;
  }
}

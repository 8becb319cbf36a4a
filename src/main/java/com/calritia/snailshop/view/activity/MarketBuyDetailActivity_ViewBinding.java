/*
 * Binds the market buy detail screen's views to MarketBuyDetailActivity and sends four clickable
 * views to its onViewClicked(View) handler. The constructor finds views under a root and wraps
 * each click in a debouncing listener, keeping the clickable views in private fields. unbind()
 * clears the activity fields and those listeners, and works only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarketBuyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind(); null means already unbound.
   */
  private MarketBuyDetailActivity target;

  /**
   * Private copies of each clicked view, kept so unbind() can remove their listeners.
   */
  private View titleRightView;

  private View chatView;

  private View submitView;

  private View titleLeftView;

  /**
   * Uses the decor view as the search root, so setContentView must have run first.
   */
  public MarketBuyDetailActivity_ViewBinding(MarketBuyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketBuyDetailActivity_ViewBinding(final MarketBuyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // Listeners all call one onViewClicked(v); the handler distinguishes them by v, and the
    // debouncing base drops a click that comes before the previous one is processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvMbDetailList = Utils.findRequiredViewAsType(source, R.id.rv_mb_detail_list, "field 'rvMbDetailList'", RecyclerView.class);
    // The refresh layout is only bound; no refresh or load listeners are set here.
    target.srlMbDetailRefresh = Utils.findRequiredViewAsType(source, R.id.srl_mb_detail_refresh, "field 'srlMbDetailRefresh'", SmartRefreshLayout.class);
    // Chat and submit are both activity fields and click targets, so each is found once, cast, and
    // kept raw for unbind().
    view = Utils.findRequiredView(source, R.id.tv_mb_detail_chat, "field 'tvMbDetailChat' and method 'onViewClicked'");
    target.tvMbDetailChat = Utils.castView(view, R.id.tv_mb_detail_chat, "field 'tvMbDetailChat'", TextView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mb_detail_submit, "field 'tvMbDetailSubmit' and method 'onViewClicked'");
    target.tvMbDetailSubmit = Utils.castView(view, R.id.tv_mb_detail_submit, "field 'tvMbDetailSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left gets only a click listener, with no activity field.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketBuyDetailActivity target = this.target;
    // Throws IllegalStateException on any call after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rvMbDetailList = null;
    target.srlMbDetailRefresh = null;
    target.tvMbDetailChat = null;
    target.tvMbDetailSubmit = null;

    // Removing listeners drops each view's reference to the captured activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

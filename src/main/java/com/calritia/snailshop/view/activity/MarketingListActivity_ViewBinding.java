/*
 * Connects MarketingListActivity's annotated view fields to the views found by id, and routes taps
 * on four views to its onViewClicked. The constructor must finish before the activity's code reads
 * those fields. unbind reverses the work by nulling the fields and removing the listeners. Each
 * listener is a DebouncingOnClickListener, which suppresses rapid repeat clicks.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarketingListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to reject a second call.
   */
  private MarketingListActivity target;

  /**
   * The clickable views are kept here, including the two that have no field in the activity, so
   * that unbind can remove their listeners.
   */
  private View viewTitleRight;

  private View viewMarketingListDemo;

  private View viewBack;

  private View viewMarketingListCrate;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public MarketingListActivity_ViewBinding(MarketingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketingListActivity_ViewBinding(final MarketingListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent under source. The quoted text names the
    // field or method in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitleRoot = Utils.findRequiredViewAsType(source, R.id.rl_title_root, "field 'rlTitleRoot'", RelativeLayout.class);
    target.rvMarketingListList = Utils.findRequiredViewAsType(source, R.id.rv_marketing_list_list, "field 'rvMarketingListList'", RecyclerView.class);
    target.srlMarketingListRefresh = Utils.findRequiredViewAsType(source, R.id.srl_marketing_list_refresh, "field 'srlMarketingListRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_marketing_list_demo, "field 'ivMarketingListDemo' and method 'onViewClicked'");
    target.ivMarketingListDemo = Utils.castView(view, R.id.iv_marketing_list_demo, "field 'ivMarketingListDemo'", ImageView.class);
    viewMarketingListDemo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_back and tv_marketing_list_crate have no field in the activity, so only their click
    // listeners are set.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marketing_list_crate, "method 'onViewClicked'");
    viewMarketingListCrate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketingListActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.rlTitleRoot = null;
    target.rvMarketingListList = null;
    target.srlMarketingListRefresh = null;
    target.ivMarketingListDemo = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewMarketingListDemo.setOnClickListener(null);
    viewMarketingListDemo = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMarketingListCrate.setOnClickListener(null);
    viewMarketingListCrate = null;
  }
}

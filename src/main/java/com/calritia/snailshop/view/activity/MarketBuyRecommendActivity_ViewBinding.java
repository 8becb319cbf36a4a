/*
 * Connects MarketBuyRecommendActivity's annotated fields to views in its layout and routes
 * title_left clicks to onViewClicked. unbind clears those fields and the listener so the views no
 * longer hold the activity, and calling it a second time throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.ReMarketTopFilterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarketBuyRecommendActivity_ViewBinding implements Unbinder {
  private MarketBuyRecommendActivity target;

  private View titleLeftView;

  public MarketBuyRecommendActivity_ViewBinding(MarketBuyRecommendActivity target) {
    // Looks views up from the window's decor view, which requires the content view to be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public MarketBuyRecommendActivity_ViewBinding(final MarketBuyRecommendActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at this point, naming the field it was meant for.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_include_title, "field 'llTitle'", LinearLayout.class);
    target.topMsp = Utils.findRequiredViewAsType(source, R.id.top_msp, "field 'topMsp'", ReMarketTopFilterView.class);
    target.rvMspProduct = Utils.findRequiredViewAsType(source, R.id.rv_msp_product, "field 'rvMspProduct'", RecyclerView.class);
    target.srlMspRefresh = Utils.findRequiredViewAsType(source, R.id.srl_msp_refresh, "field 'srlMspRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // Clicks that arrive too quickly after a previous one are dropped, which keeps a double tap
    // from finishing the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketBuyRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.llTitle = null;
    target.topMsp = null;
    target.rvMspProduct = null;
    target.srlMspRefresh = null;

    // titleLeftView is kept only so this listener, which captures target, can be detached.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

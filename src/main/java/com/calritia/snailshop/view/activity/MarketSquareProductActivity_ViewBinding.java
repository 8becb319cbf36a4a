/*
 * Connects MarketSquareProductActivity to its layout. It finds each required view under a root
 * view and assigns it to the activity's annotated fields. It also routes clicks on the back title
 * and the cart icon to onViewClicked. unbind reverses this by nulling the fields and detaching the
 * two listeners, and it may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.ReMarketTopFilterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarketSquareProductActivity_ViewBinding implements Unbinder {
  private MarketSquareProductActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View ivMspCartView;

  private View titleLeftView;

  public MarketSquareProductActivity_ViewBinding(MarketSquareProductActivity target) {
    // The window's decor view is used as the search root, so the ids are looked up across the
    // whole activity layout; the content view therefore has to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public MarketSquareProductActivity_ViewBinding(final MarketSquareProductActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails immediately if the id is missing or the view has a different
    // type, rather than leaving a null field.
    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", AppCompatEditText.class);
    target.topMsp = Utils.findRequiredViewAsType(source, R.id.top_msp, "field 'topMsp'", ReMarketTopFilterView.class);
    target.rvMspProduct = Utils.findRequiredViewAsType(source, R.id.rv_msp_product, "field 'rvMspProduct'", RecyclerView.class);
    target.srlMspRefresh = Utils.findRequiredViewAsType(source, R.id.srl_msp_refresh, "field 'srlMspRefresh'", SmartRefreshLayout.class);
    target.tvMspCart = Utils.findRequiredViewAsType(source, R.id.tv_msp_cart, "field 'tvMspCart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // The debouncing listener absorbs rapid repeat taps before forwarding a click, so a double tap
    // does not open the cart screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msp_cart, "method 'onViewClicked'");
    ivMspCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MarketSquareProductActivity target = this.target;
    // A second call throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleSearch = null;
    target.topMsp = null;
    target.rvMspProduct = null;
    target.srlMspRefresh = null;
    target.tvMspCart = null;

    // The listeners are detached so that the views no longer hold a reference back to the
    // activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    ivMspCartView.setOnClickListener(null);
    ivMspCartView = null;
  }
}

/*
 * Generated ButterKnife binding for MarketChoseProductPop that fills its three TextView fields and
 * routes each one's clicks to onViewClicked. It keeps its own references to those views so unbind
 * can detach the listeners even after the popup's fields are nulled.
 */
package com.calritia.snailshop.view.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MarketChoseProductPop_ViewBinding implements Unbinder {
  private MarketChoseProductPop target;

  private View partProductsView;

  private View allProductsView;

  private View cancelView;

  public MarketChoseProductPop_ViewBinding(final MarketChoseProductPop target, View source) {
    this.target = target;

    View view;
    // Each option is looked up as a required view, so a layout without the id fails at bind time
    // rather than on the first click.
    view = Utils.findRequiredView(source, R.id.tv_chose_part_products, "field 'tvChosePartProducts' and method 'onViewClicked'");
    target.tvChosePartProducts = Utils.castView(view, R.id.tv_chose_part_products, "field 'tvChosePartProducts'", TextView.class);
    partProductsView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the next frame, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chose_all_products, "field 'tvChoseAllProducts' and method 'onViewClicked'");
    target.tvChoseAllProducts = Utils.castView(view, R.id.tv_chose_all_products, "field 'tvChoseAllProducts'", TextView.class);
    allProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketChoseProductPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw via the check above instead of
    // dereferencing cleared views.
    this.target = null;

    target.tvChosePartProducts = null;
    target.tvChoseAllProducts = null;
    target.tvCancel = null;

    // The listeners are removed from the saved views because the popup's own fields have just been
    // set to null.
    partProductsView.setOnClickListener(null);
    partProductsView = null;
    allProductsView.setOnClickListener(null);
    allProductsView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

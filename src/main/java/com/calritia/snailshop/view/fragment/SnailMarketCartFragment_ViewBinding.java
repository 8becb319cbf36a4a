/*
 * Connects the cart fragment to its layout. The constructor looks up each required view in source,
 * stores it in the fragment's fields, and sends clicks on the two title buttons, the select-all
 * bar and the checkout bar through debounced listeners to onViewClicked. unbind undoes all of
 * this; it must be called once per binding, and a second call throws IllegalStateException.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SnailMarketCartFragment_ViewBinding implements Unbinder {
  private SnailMarketCartFragment target;

  /**
   * title_left has a click handler but no field in the fragment, so its view is kept here only to
   * detach its listener in unbind.
   */
  private View titleLeftView;

  private View titleRightView;

  private View llSmCartAllView;

  private View llSmCartBuyView;

  public SnailMarketCartFragment_ViewBinding(final SnailMarketCartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time instead of leaving a null field.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after another handled click,
    // which limits double taps on these buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvSmCartList = Utils.findRequiredViewAsType(source, R.id.rv_sm_cart_list, "field 'rvSmCartList'", RecyclerView.class);
    target.tvSmCartAll = Utils.findRequiredViewAsType(source, R.id.tv_sm_cart_all, "field 'tvSmCartAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sm_cart_all, "field 'llSmCartAll' and method 'onViewClicked'");
    target.llSmCartAll = Utils.castView(view, R.id.ll_sm_cart_all, "field 'llSmCartAll'", LinearLayout.class);
    llSmCartAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSmCartPrice = Utils.findRequiredViewAsType(source, R.id.tv_sm_cart_price, "field 'tvSmCartPrice'", TextView.class);
    target.tvSmCartChoose = Utils.findRequiredViewAsType(source, R.id.tv_sm_cart_choose, "field 'tvSmCartChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sm_cart_buy, "field 'llSmCartBuy' and method 'onViewClicked'");
    target.llSmCartBuy = Utils.castView(view, R.id.ll_sm_cart_buy, "field 'llSmCartBuy'", LinearLayout.class);
    llSmCartBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    SnailMarketCartFragment target = this.target;
    // target is cleared first, so a second unbind finds null and throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields and detaching the listeners keeps the fragment from
    // holding on to the old view tree after unbind.
    target.titleName = null;
    target.titleRight = null;
    target.rvSmCartList = null;
    target.tvSmCartAll = null;
    target.llSmCartAll = null;
    target.tvSmCartPrice = null;
    target.tvSmCartChoose = null;
    target.llSmCartBuy = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    llSmCartAllView.setOnClickListener(null);
    llSmCartAllView = null;
    llSmCartBuyView.setOnClickListener(null);
    llSmCartBuyView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

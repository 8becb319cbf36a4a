/*
 * Connects the checkout activity's annotated fields to the views in its layout and routes taps on
 * the buy bar, title back button and address block to onViewClicked. The constructor finds each
 * required view by id, and unbind reverses every assignment and listener, after which the binding
 * cannot be used again.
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

public class MarketSquareConfirmOrderActivity_ViewBinding implements Unbinder {
  private MarketSquareConfirmOrderActivity target;

  private View titleLeftView;

  private View clMscoAddressView;

  private View llMscoBuyView;

  public MarketSquareConfirmOrderActivity_ViewBinding(
      MarketSquareConfirmOrderActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MarketSquareConfirmOrderActivity_ViewBinding(final MarketSquareConfirmOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvMscoAddress = Utils.findRequiredViewAsType(source, R.id.tv_msco_address, "field 'tvMscoAddress'", TextView.class);
    target.tvMscoName = Utils.findRequiredViewAsType(source, R.id.tv_msco_name, "field 'tvMscoName'", TextView.class);
    target.tvMscoPhone = Utils.findRequiredViewAsType(source, R.id.tv_msco_phone, "field 'tvMscoPhone'", TextView.class);
    target.rvMscoProduct = Utils.findRequiredViewAsType(source, R.id.rv_msco_product, "field 'rvMscoProduct'", RecyclerView.class);
    target.tvMscoPrice = Utils.findRequiredViewAsType(source, R.id.tv_msco_price, "field 'tvMscoPrice'", TextView.class);
    // The buy bar is both a bound field and a click source, so it is cast and stored as well as
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_msco_buy, "field 'llMscoBuy' and method 'onViewClicked'");
    target.llMscoBuy = Utils.castView(view, R.id.ll_msco_buy, "field 'llMscoBuy'", LinearLayout.class);
    llMscoBuyView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before it resets, so a
    // double tap does not run onViewClicked twice.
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
    view = Utils.findRequiredView(source, R.id.cl_msco_address, "method 'onViewClicked'");
    clMscoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketSquareConfirmOrderActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the null check above catches any later call.
    this.target = null;

    target.titleName = null;
    target.tvMscoAddress = null;
    target.tvMscoName = null;
    target.tvMscoPhone = null;
    target.rvMscoProduct = null;
    target.tvMscoPrice = null;
    target.llMscoBuy = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold on to it.
    llMscoBuyView.setOnClickListener(null);
    llMscoBuyView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    clMscoAddressView.setOnClickListener(null);
    clMscoAddressView = null;
  }
}

/*
 * Wires the product detail activity's views into its fields and sends clicks on four views (chat,
 * cart, buy and the title's left button) to the activity's single onViewClicked, which tells them
 * apart by view id. The constructor must run after the activity's layout is set, because every
 * lookup is required and fails when a view is missing. unbind() undoes both halves of the work and
 * may run only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MarketSquareProductDetailActivity_ViewBinding implements Unbinder {
  private MarketSquareProductDetailActivity target;

  /**
   * Each listened-to view is also kept here, so unbind can remove its listener after the target's
   * fields have been nulled.
   */
  private View viewTvMspdChat;

  private View viewTvMspdCart;

  private View viewTvMspdBuy;

  /**
   * title_left has no matching field on the activity, so this is the only reference the binding
   * keeps to it.
   */
  private View viewTitleLeft;

  public MarketSquareProductDetailActivity_ViewBinding(MarketSquareProductDetailActivity target) {
    // Without an explicit root, views are searched in the whole window, starting from the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public MarketSquareProductDetailActivity_ViewBinding(
      final MarketSquareProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the exception thrown when the id is missing or the
    // view has another type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvMspdList = Utils.findRequiredViewAsType(source, R.id.rv_mspd_list, "field 'rvMspdList'", RecyclerView.class);
    // One lookup serves both the field and the click listener, so the view is cast separately
    // instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_mspd_chat, "field 'tvMspdChat' and method 'onViewClicked'");
    target.tvMspdChat = Utils.castView(view, R.id.tv_mspd_chat, "field 'tvMspdChat'", TextView.class);
    viewTvMspdChat = view;
    // ButterKnife's debouncing listener drops a click that arrives while another debounced click
    // is still being handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mspd_cart, "field 'tvMspdCart' and method 'onViewClicked'");
    target.tvMspdCart = Utils.castView(view, R.id.tv_mspd_cart, "field 'tvMspdCart'", TextView.class);
    viewTvMspdCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mspd_buy, "field 'tvMspdBuy' and method 'onViewClicked'");
    target.tvMspdBuy = Utils.castView(view, R.id.tv_mspd_buy, "field 'tvMspdBuy'", TextView.class);
    viewTvMspdBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketSquareProductDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw here, instead of failing later on the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvMspdList = null;
    target.tvMspdChat = null;
    target.tvMspdCart = null;
    target.tvMspdBuy = null;

    // Removing the listeners drops the anonymous classes that still capture the activity, so the
    // views no longer keep it reachable.
    viewTvMspdChat.setOnClickListener(null);
    viewTvMspdChat = null;
    viewTvMspdCart.setOnClickListener(null);
    viewTvMspdCart = null;
    viewTvMspdBuy.setOnClickListener(null);
    viewTvMspdBuy = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}

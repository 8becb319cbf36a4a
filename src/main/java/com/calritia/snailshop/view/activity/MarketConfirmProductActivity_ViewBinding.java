/*
 * Binds MarketConfirmProductActivity's title bar, list, bottom bar and buttons to its fields and
 * sends clicks on back, continue and confirm to its onViewClicked. Views are looked up once in the
 * constructor. The three clickable views get a debouncing listener and are remembered here. unbind
 * may be called once; it nulls the activity's fields and then removes those listeners.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MarketConfirmProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it to detect a repeated call.
   */
  private MarketConfirmProductActivity target;

  private View llBackView;

  private View tvMarketContinueView;

  private View tvMarketConfirmView;

  public MarketConfirmProductActivity_ViewBinding(MarketConfirmProductActivity target) {
    // Defaults the lookup root to the window's decor view, which requires the content view to be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  public MarketConfirmProductActivity_ViewBinding(final MarketConfirmProductActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id raises an error naming the field and method instead of binding null.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Debounced, so clicks that arrive while an earlier click is still pending are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitleRoot = Utils.findRequiredViewAsType(source, R.id.rl_title_root, "field 'rlTitleRoot'", RelativeLayout.class);
    target.rvMarketConfirm = Utils.findRequiredViewAsType(source, R.id.rv_market_confirm, "field 'rvMarketConfirm'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_market_continue, "field 'tvMarketContinue' and method 'onViewClicked'");
    target.tvMarketContinue = Utils.castView(view, R.id.tv_market_continue, "field 'tvMarketContinue'", TextView.class);
    tvMarketContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm button follows the same required-view, cast and listener steps as continue.
    view = Utils.findRequiredView(source, R.id.tv_market_confirm, "field 'tvMarketConfirm' and method 'onViewClicked'");
    target.tvMarketConfirm = Utils.castView(view, R.id.tv_market_confirm, "field 'tvMarketConfirm'", TextView.class);
    tvMarketConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bottom bar gets no listener, so it is not kept for unbind.
    target.llMarketConfirmBottom = Utils.findRequiredViewAsType(source, R.id.ll_market_confirm_bottom, "field 'llMarketConfirmBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MarketConfirmProductActivity target = this.target;
    // Throws on a second call rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.rlTitleRoot = null;
    target.rvMarketConfirm = null;
    target.tvMarketContinue = null;
    target.tvMarketConfirm = null;
    target.llMarketConfirmBottom = null;

    // Detaching each listener drops the reference to the activity that its anonymous class
    // captured.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvMarketContinueView.setOnClickListener(null);
    tvMarketContinueView = null;
    tvMarketConfirmView.setOnClickListener(null);
    tvMarketConfirmView = null;
  }
}

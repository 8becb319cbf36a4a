/*
 * Connects a MarketSquareCartActivity to its layout: the constructor finds each required view
 * under the source root, stores it in the matching activity field, and sends clicks on the title
 * right text, the select-all row, the buy row and the title left view to the activity's
 * onViewClicked with the clicked view. It keeps its own references to those four clickable views
 * so unbind can detach their listeners after clearing the activity's fields.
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

public class MarketSquareCartActivity_ViewBinding implements Unbinder {
  private MarketSquareCartActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity's own field is cleared
   * separately.
   */
  private View titleRightView;

  private View llMsCartAllView;

  private View llMsCartBuyView;

  private View titleLeftView;

  public MarketSquareCartActivity_ViewBinding(MarketSquareCartActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MarketSquareCartActivity_ViewBinding(final MarketSquareCartActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Looked up once as a plain View because it is both a field and a click source; the
    // description names both for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // The debouncing listener drops further taps until the main thread has handled the first, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvMsCartList = Utils.findRequiredViewAsType(source, R.id.rv_ms_cart_list, "field 'rvMsCartList'", RecyclerView.class);
    target.tvMsCartAll = Utils.findRequiredViewAsType(source, R.id.tv_ms_cart_all, "field 'tvMsCartAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ms_cart_all, "field 'llMsCartAll' and method 'onViewClicked'");
    target.llMsCartAll = Utils.castView(view, R.id.ll_ms_cart_all, "field 'llMsCartAll'", LinearLayout.class);
    llMsCartAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMsCartPrice = Utils.findRequiredViewAsType(source, R.id.tv_ms_cart_price, "field 'tvMsCartPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ms_cart_buy, "field 'llMsCartBuy' and method 'onViewClicked'");
    target.llMsCartBuy = Utils.castView(view, R.id.ll_ms_cart_buy, "field 'llMsCartBuy'", LinearLayout.class);
    llMsCartBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view has no activity field and is bound only for its click.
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
    MarketSquareCartActivity target = this.target;
    // A second call finds target already null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rvMsCartList = null;
    target.tvMsCartAll = null;
    target.llMsCartAll = null;
    target.tvMsCartPrice = null;
    target.llMsCartBuy = null;

    // Detaching the listeners drops the views' hold on the anonymous listeners, each of which
    // references the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    llMsCartAllView.setOnClickListener(null);
    llMsCartAllView = null;
    llMsCartBuyView.setOnClickListener(null);
    llMsCartBuyView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

/*
 * Connects a CashOrderActivity's layout to its fields and click handling. The constructor finds
 * the title, tip, product list, price labels and action views under the source view, stores them
 * in the activity, and sends clicks on the right title image, pending, save, submit and left title
 * views to the single onViewClicked method. unbind clears every field, removes the five listeners
 * and can run only once.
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

public class CashOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CashOrderActivity target;

  /**
   * These five views are kept so unbind can detach their listeners. Only title_left has no
   * matching field on the activity.
   */
  private View titleRightImgView;

  private View tvCashOrderPendingView;

  private View tvCashOrderSaveView;

  private View rlCashOrderSubmitView;

  private View titleLeftView;

  /**
   * Searches the window's decor view, so setContentView must have run first. A missing id makes
   * the lookup throw.
   */
  public CashOrderActivity_ViewBinding(CashOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashOrderActivity_ViewBinding(final CashOrderActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // One lookup serves both the field and the click binding. castView checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightImgView = view;
    // The debouncing listener lets through only one click per short burst, so a quick double tap
    // on any action calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners call the same onViewClicked with the clicked view, so the activity
        // must tell actions apart by that view.
        target.onViewClicked(clickedView);
      }
    });
    target.tvCashOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_cash_order_tip, "field 'tvCashOrderTip'", TextView.class);
    target.rvCashOrderProducts = Utils.findRequiredViewAsType(source, R.id.rv_cash_order_products, "field 'rvCashOrderProducts'", RecyclerView.class);
    target.tvCashOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_cash_order_price, "field 'tvCashOrderPrice'", TextView.class);
    target.tvCashOrderDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_cash_order_discount_price, "field 'tvCashOrderDiscountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash_order_pending, "field 'tvCashOrderPending' and method 'onViewClicked'");
    target.tvCashOrderPending = Utils.castView(view, R.id.tv_cash_order_pending, "field 'tvCashOrderPending'", TextView.class);
    tvCashOrderPendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_order_save, "field 'tvCashOrderSave' and method 'onViewClicked'");
    target.tvCashOrderSave = Utils.castView(view, R.id.tv_cash_order_save, "field 'tvCashOrderSave'", TextView.class);
    tvCashOrderSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // castView here expects a RelativeLayout. If the layout changes this view's type, binding
    // fails.
    view = Utils.findRequiredView(source, R.id.rl_cash_order_submit, "field 'rlCashOrderSubmit' and method 'onViewClicked'");
    target.rlCashOrderSubmit = Utils.castView(view, R.id.rl_cash_order_submit, "field 'rlCashOrderSubmit'", RelativeLayout.class);
    rlCashOrderSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // title_left is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CashOrderActivity target = this.target;
    // Throws rather than doing nothing, so a second unbind is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRightImg = null;
    target.tvCashOrderTip = null;
    target.rvCashOrderProducts = null;
    target.tvCashOrderPrice = null;
    target.tvCashOrderDiscountPrice = null;
    target.tvCashOrderPending = null;
    target.tvCashOrderSave = null;
    target.rlCashOrderSubmit = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity through target.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    tvCashOrderPendingView.setOnClickListener(null);
    tvCashOrderPendingView = null;
    tvCashOrderSaveView.setOnClickListener(null);
    tvCashOrderSaveView = null;
    rlCashOrderSubmitView.setOnClickListener(null);
    rlCashOrderSubmitView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

/*
 * Connects CashSuccessActivity's view fields and clicks to its layout and later takes them apart.
 * The constructor finds each required view under the source view, which by default is the window's
 * decor view. It fills eleven view fields and gives seven views a debouncing listener that
 * forwards to onViewClicked. Each clickable view is also kept in a field here so that unbind can
 * remove its listener. unbind can run only once: it clears the target, nulls every view field,
 * then detaches and drops each kept view.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class CashSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings are already
   * released.
   */
  private CashSuccessActivity target;

  /**
   * Kept only so unbind can detach listeners; title_left and the four ll_ rows are click-only and
   * have no field on the activity.
   */
  private View titleRightClickView;
  private View completeClickView;
  private View titleLeftClickView;
  private View phoneClickView;
  private View nameClickView;
  private View petNameClickView;
  private View petTypeClickView;

  public CashSuccessActivity_ViewBinding(CashSuccessActivity target) {
    // Searches the whole decor view, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CashSuccessActivity_ViewBinding(final CashSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description when the id is missing or the view is of another type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, then kept
    // for its listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightClickView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCashSuccessCode = Utils.findRequiredViewAsType(source, R.id.iv_cash_success_code, "field 'ivCashSuccessCode'", ImageView.class);
    target.tvCashSuccessPrice = Utils.findRequiredViewAsType(source, R.id.tv_cash_success_price, "field 'tvCashSuccessPrice'", TextView.class);
    target.rvCashSuccessItems = Utils.findRequiredViewAsType(source, R.id.rv_cash_success_items, "field 'rvCashSuccessItems'", RecyclerView.class);
    target.tvCashSuccessPhone = Utils.findRequiredViewAsType(source, R.id.tv_cash_success_phone, "field 'tvCashSuccessPhone'", TextView.class);
    target.tvCashSuccessName = Utils.findRequiredViewAsType(source, R.id.tv_cash_success_name, "field 'tvCashSuccessName'", TextView.class);
    target.tvCashSuccessPetName = Utils.findRequiredViewAsType(source, R.id.tv_cash_success_pet_name, "field 'tvCashSuccessPetName'", TextView.class);
    target.tvCashSuccessPetType = Utils.findRequiredViewAsType(source, R.id.tv_cash_success_pet_type, "field 'tvCashSuccessPetType'", TextView.class);
    target.llCashSuccessAddSan = Utils.findRequiredViewAsType(source, R.id.ll_cash_success_add_san, "field 'llCashSuccessAddSan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_cash_success_complete, "field 'rlCashSuccessComplete' and method 'onViewClicked'");
    target.rlCashSuccessComplete = Utils.castView(view, R.id.rl_cash_success_complete, "field 'rlCashSuccessComplete'", RelativeLayout.class);
    completeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Click-only views get just the listener and the kept reference.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cash_success_phone, "method 'onViewClicked'");
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cash_success_name, "method 'onViewClicked'");
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cash_success_pet_name, "method 'onViewClicked'");
    petNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cash_success_pet_type, "method 'onViewClicked'");
    petTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CashSuccessActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the guard above trip on any later call.
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.ivCashSuccessCode = null;
    target.tvCashSuccessPrice = null;
    target.rvCashSuccessItems = null;
    target.tvCashSuccessPhone = null;
    target.tvCashSuccessName = null;
    target.tvCashSuccessPetName = null;
    target.tvCashSuccessPetType = null;
    target.llCashSuccessAddSan = null;
    target.rlCashSuccessComplete = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    titleRightClickView.setOnClickListener(null);
    titleRightClickView = null;
    completeClickView.setOnClickListener(null);
    completeClickView = null;
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    petNameClickView.setOnClickListener(null);
    petNameClickView = null;
    petTypeClickView.setOnClickListener(null);
    petTypeClickView = null;
  }
}

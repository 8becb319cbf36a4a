/*
 * Connects the views of CashCompleteActivity's layout to the activity's fields and sends clicks on
 * seven of those views to its single onViewClicked method. The constructor looks up every view by
 * id under one root view, casts it where a typed field needs it, and stores it in the target. For
 * each clickable view it also keeps a reference in a private field, so unbind can later detach
 * that view's listener. unbind undoes the whole setup once. After that the target's fields are
 * null, and a second call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.PayWayView;
import com.zcw.togglebutton.ToggleButton;

public class CashCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here marks the bindings as already cleared.
   */
  private CashCompleteActivity target;

  /**
   * These seven references exist only so unbind can remove the listeners. title_left and
   * title_right have no field on the target, so this is the only place they are held.
   */
  private View timeClickView;
  private View markClickView;
  private View discountClickView;
  private View totalPriceClickView;
  private View submitClickView;
  private View titleLeftClickView;
  private View titleRightClickView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window,
   * title bar included.
   */
  public CashCompleteActivity_ViewBinding(CashCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root every id is resolved under. The quoted description strings only serve as
   * the error text if a required view is absent or has the wrong type.
   */
  public CashCompleteActivity_ViewBinding(final CashCompleteActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvCashCompleteMemberName = Utils.findRequiredViewAsType(source, R.id.tv_cash_complete_member_name, "field 'tvCashCompleteMemberName'", TextView.class);
    // Bound as a plain View, so no type check is made for this id.
    target.lineCashCompleteVip = Utils.findRequiredView(source, R.id.line_cash_complete_vip, "field 'lineCashCompleteVip'");
    target.tvCashCompleteMemberBalance = Utils.findRequiredViewAsType(source, R.id.tv_cash_complete_member_balance, "field 'tvCashCompleteMemberBalance'", TextView.class);
    target.tvCashCompleteMemberPoint = Utils.findRequiredViewAsType(source, R.id.tv_cash_complete_member_point, "field 'tvCashCompleteMemberPoint'", TextView.class);
    target.tvCashCompleteMemberMark = Utils.findRequiredViewAsType(source, R.id.tv_cash_complete_member_mark, "field 'tvCashCompleteMemberMark'", TextView.class);
    target.llCashCompleteMember = Utils.findRequiredViewAsType(source, R.id.ll_cash_complete_member, "field 'llCashCompleteMember'", LinearLayout.class);
    target.rvCashCompleteDeposit = Utils.findRequiredViewAsType(source, R.id.rv_cash_complete_deposit, "field 'rvCashCompleteDeposit'", RecyclerView.class);
    target.rvCashCompletePay = Utils.findRequiredViewAsType(source, R.id.rv_cash_complete_pay, "field 'rvCashCompletePay'", RecyclerView.class);
    target.tvCashCompleteFcMidPriceTips = Utils.findRequiredViewAsType(source, R.id.tv_cash_complete_fc_mid_price_tips, "field 'tvCashCompleteFcMidPriceTips'", TextView.class);
    target.tvCashCompleteBalance = Utils.findRequiredViewAsType(source, R.id.tv_cash_complete_balance, "field 'tvCashCompleteBalance'", TextView.class);
    target.tbCashCompleteMsgPush = Utils.findRequiredViewAsType(source, R.id.tb_cash_complete_msg_push, "field 'tbCashCompleteMsgPush'", ToggleButton.class);
    target.rgCashCompleteWipe = Utils.findRequiredViewAsType(source, R.id.rg_cash_complete_wipe, "field 'rgCashCompleteWipe'", RadioGroup.class);
    target.llCashCompleteMsgPush = Utils.findRequiredViewAsType(source, R.id.ll_cash_complete_msg_push, "field 'llCashCompleteMsgPush'", LinearLayout.class);
    // Clickable views are found first, with a description naming both the field and the handler,
    // then cast separately, so a type mismatch reports the field name.
    view = Utils.findRequiredView(source, R.id.tv_cash_complete_time, "field 'tvCashCompleteTime' and method 'onViewClicked'");
    target.tvCashCompleteTime = Utils.castView(view, R.id.tv_cash_complete_time, "field 'tvCashCompleteTime'", TextView.class);
    timeClickView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the main thread
    // re-enables clicks, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler with the clicked view; the activity tells the
        // sources apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_complete_mark, "field 'tvCashCompleteMark' and method 'onViewClicked'");
    target.tvCashCompleteMark = Utils.castView(view, R.id.tv_cash_complete_mark, "field 'tvCashCompleteMark'", TextView.class);
    markClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cash_complete_discount, "field 'ivCashCompleteDiscount' and method 'onViewClicked'");
    target.ivCashCompleteDiscount = Utils.castView(view, R.id.iv_cash_complete_discount, "field 'ivCashCompleteDiscount'", ImageView.class);
    discountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCashCompleteTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_cash_complete_total_price, "field 'llCashCompleteTotalPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cash_complete_total_price, "field 'tvCashCompleteTotalPrice' and method 'onViewClicked'");
    target.tvCashCompleteTotalPrice = Utils.castView(view, R.id.tv_cash_complete_total_price, "field 'tvCashCompleteTotalPrice'", TextView.class);
    totalPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCashCompleteSubmit = Utils.findRequiredViewAsType(source, R.id.tv_cash_complete_submit, "field 'tvCashCompleteSubmit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cash_complete_submit, "field 'rlCashCompleteSubmit' and method 'onViewClicked'");
    target.rlCashCompleteSubmit = Utils.castView(view, R.id.rl_cash_complete_submit, "field 'rlCashCompleteSubmit'", RelativeLayout.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCashCompleteDepositTips = Utils.findRequiredViewAsType(source, R.id.tv_cash_complete_deposit_tips, "field 'tvCashCompleteDepositTips'", TextView.class);
    target.llCashCompleteWipe = Utils.findRequiredViewAsType(source, R.id.ll_cash_complete_wipe, "field 'llCashCompleteWipe'", LinearLayout.class);
    target.pvCashCompletePayWay = Utils.findRequiredViewAsType(source, R.id.pv_cash_complete_payway, "field 'pvCashCompletePayWay'", PayWayView.class);
    // The back button gets only a listener, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same as title_left: the right title view is wired for clicks only.
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onViewClicked'");
    titleRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashCompleteActivity target = this.target;
    // Guards against a second unbind, since the target reference is gone after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the state reads as unbound from this point on.
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views of a destroyed
    // layout; any later use of them in the activity would hit a NullPointerException.
    target.titleName = null;
    target.tvCashCompleteMemberName = null;
    target.lineCashCompleteVip = null;
    target.tvCashCompleteMemberBalance = null;
    target.tvCashCompleteMemberPoint = null;
    target.tvCashCompleteMemberMark = null;
    target.llCashCompleteMember = null;
    target.rvCashCompleteDeposit = null;
    target.rvCashCompletePay = null;
    target.tvCashCompleteFcMidPriceTips = null;
    target.tvCashCompleteBalance = null;
    target.tbCashCompleteMsgPush = null;
    target.rgCashCompleteWipe = null;
    target.llCashCompleteMsgPush = null;
    target.tvCashCompleteTime = null;
    target.tvCashCompleteMark = null;
    target.ivCashCompleteDiscount = null;
    target.llCashCompleteTotalPrice = null;
    target.tvCashCompleteTotalPrice = null;
    target.tvCashCompleteSubmit = null;
    target.rlCashCompleteSubmit = null;
    target.tvCashCompleteDepositTips = null;
    target.llCashCompleteWipe = null;
    target.pvCashCompletePayWay = null;

    // The listeners are anonymous classes that capture target, so detaching them keeps the views
    // from holding the activity.
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    markClickView.setOnClickListener(null);
    markClickView = null;
    discountClickView.setOnClickListener(null);
    discountClickView = null;
    totalPriceClickView.setOnClickListener(null);
    totalPriceClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    titleRightClickView.setOnClickListener(null);
    titleRightClickView = null;
  }
}

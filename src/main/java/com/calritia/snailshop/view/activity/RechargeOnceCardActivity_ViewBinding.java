/*
 * Wires a RechargeOnceCardActivity to its layout: the constructor looks up each required view by
 * resource id, stores it in the activity's fields, and attaches click listeners that all forward
 * to the activity's single onViewClicked(View) handler. Twelve views get listeners; six of them
 * (the left title button and the five ll_ rows) are bound only for clicks and have no activity
 * field. unbind() reverses this by nulling the activity's fields and detaching every listener, and
 * it can run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.PayWayView;

/**
 * Implements ButterKnife's Unbinder so the caller can release every binding through that one
 * interface method.
 */
public class RechargeOnceCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks the bindings as already cleared.
   */
  private RechargeOnceCardActivity target;

  /**
   * Each of these twelve fields keeps a clickable view only so unbind() can remove its listener;
   * all are set in the constructor and nulled in unbind().
   */
  private View titleRightView;
  private View tvRechargeOcFreezeView;
  private View tvRechargeOcFreezeUnView;
  private View tvRechargeOcCommissionView;
  private View tvRechargeOcPriceView;
  private View tvRechargeOcRechargeView;
  private View titleLeftView;
  private View llRechargeOcTypeView;
  private View llRechargeOcCountView;
  private View llRechargeOcExpiredTimeView;
  private View llRechargeOcSalespersonView;
  private View llRechargeOcMarkView;

  /**
   * Binds against the activity's window decor view, so every id is searched in the whole window;
   * the activity's content must already be set, or the required lookups fail.
   */
  public RechargeOnceCardActivity_ViewBinding(RechargeOnceCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; an id not found under it throws, so a layout missing
   * one of these views fails here instead of leaving a null field. The description strings name
   * the field or method, so that error says what was being bound.
   */
  public RechargeOnceCardActivity_ViewBinding(final RechargeOnceCardActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the looked-up view while the typed field, the saved
    // reference and the listener are set.
    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // For views with both a field and a click handler, the view is looked up untyped once, then
    // castView checks that it is a TextView before assigning it, so a wrong widget type in the
    // layout fails with the field name rather than a bare ClassCastException.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before it has re-enabled
    // itself after the previous one, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The single handler receives only the clicked view, so it can tell the twelve sources
        // apart only from that view, for example by its id.
        target.onViewClicked(v);
      }
    });
    target.tvRechargeOcMemberName = Utils.findRequiredViewAsType(source, R.id.tv_recharge_oc_member_name, "field 'tvRechargeOcMemberName'", TextView.class);
    target.tvRechargeOcMemberInfo = Utils.findRequiredViewAsType(source, R.id.tv_recharge_oc_member_info, "field 'tvRechargeOcMemberInfo'", TextView.class);
    // The member card list is only found and type-checked here; nothing in this binding attaches
    // an adapter or layout manager.
    target.rvRechargeOcMemberCard = Utils.findRequiredViewAsType(source, R.id.rv_recharge_oc_member_card, "field 'rvRechargeOcMemberCard'", RecyclerView.class);
    target.tvRechargeOcType = Utils.findRequiredViewAsType(source, R.id.tv_recharge_oc_type, "field 'tvRechargeOcType'", TextView.class);
    target.tvRechargeOcCount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_oc_count, "field 'tvRechargeOcCount'", TextView.class);
    target.tvRechargeOcExpiredTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_oc_expired_time, "field 'tvRechargeOcExpiredTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge_oc_freeze, "field 'tvRechargeOcFreeze' and method 'onViewClicked'");
    target.tvRechargeOcFreeze = Utils.castView(view, R.id.tv_recharge_oc_freeze, "field 'tvRechargeOcFreeze'", TextView.class);
    tvRechargeOcFreezeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_oc_freeze_un, "field 'tvRechargeOcFreezeUn' and method 'onViewClicked'");
    target.tvRechargeOcFreezeUn = Utils.castView(view, R.id.tv_recharge_oc_freeze_un, "field 'tvRechargeOcFreezeUn'", TextView.class);
    tvRechargeOcFreezeUnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRechargeOcOperator = Utils.findRequiredViewAsType(source, R.id.tv_recharge_oc_operator, "field 'tvRechargeOcOperator'", TextView.class);
    target.tvRechargeOcSalesperson = Utils.findRequiredViewAsType(source, R.id.tv_recharge_oc_salesperson, "field 'tvRechargeOcSalesperson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge_oc_commission, "field 'tvRechargeOcCommission' and method 'onViewClicked'");
    target.tvRechargeOcCommission = Utils.castView(view, R.id.tv_recharge_oc_commission, "field 'tvRechargeOcCommission'", TextView.class);
    tvRechargeOcCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRechargeOcMark = Utils.findRequiredViewAsType(source, R.id.tv_recharge_oc_mark, "field 'tvRechargeOcMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge_oc_price, "field 'tvRechargeOcPrice' and method 'onViewClicked'");
    target.tvRechargeOcPrice = Utils.castView(view, R.id.tv_recharge_oc_price, "field 'tvRechargeOcPrice'", TextView.class);
    tvRechargeOcPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRechargeOcPriceBig = Utils.findRequiredViewAsType(source, R.id.tv_recharge_oc_price_big, "field 'tvRechargeOcPriceBig'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge_oc_recharge, "field 'tvRechargeOcRecharge' and method 'onViewClicked'");
    target.tvRechargeOcRecharge = Utils.castView(view, R.id.tv_recharge_oc_recharge, "field 'tvRechargeOcRecharge'", TextView.class);
    tvRechargeOcRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // PayWayView is the app's own view class; the lookup only checks its type and does no further
    // setup.
    target.pvReChargeOcPayWay = Utils.findRequiredViewAsType(source, R.id.pv_recharge_oc_payway, "field 'pvReChargeOcPayWay'", PayWayView.class);
    // From here on, views are bound for clicks only: the activity has no field for them, so the
    // saved reference is the only handle this binding keeps for clearing the listener later.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge_oc_type, "method 'onViewClicked'");
    llRechargeOcTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge_oc_count, "method 'onViewClicked'");
    llRechargeOcCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge_oc_expired_time, "method 'onViewClicked'");
    llRechargeOcExpiredTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge_oc_salesperson, "method 'onViewClicked'");
    llRechargeOcSalespersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge_oc_mark, "method 'onViewClicked'");
    llRechargeOcMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local so it can be cleared before the activity's fields are reset.
    RechargeOnceCardActivity target = this.target;
    // A second unbind() finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eighteen view fields set in the constructor, so activity code that touches them
    // after unbind() meets null rather than a detached view.
    target.titleName = null;
    target.titleRight = null;
    target.tvRechargeOcMemberName = null;
    target.tvRechargeOcMemberInfo = null;
    target.rvRechargeOcMemberCard = null;
    target.tvRechargeOcType = null;
    target.tvRechargeOcCount = null;
    target.tvRechargeOcExpiredTime = null;
    target.tvRechargeOcFreeze = null;
    target.tvRechargeOcFreezeUn = null;
    target.tvRechargeOcOperator = null;
    target.tvRechargeOcSalesperson = null;
    target.tvRechargeOcCommission = null;
    target.tvRechargeOcMark = null;
    target.tvRechargeOcPrice = null;
    target.tvRechargeOcPriceBig = null;
    target.tvRechargeOcRecharge = null;
    target.pvReChargeOcPayWay = null;

    // Listeners are removed too because each anonymous listener captures target; left in place,
    // they would keep the activity reachable from its views. Each removal needs the saved
    // reference, which is why the constructor stored it.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    tvRechargeOcFreezeView.setOnClickListener(null);
    tvRechargeOcFreezeView = null;
    tvRechargeOcFreezeUnView.setOnClickListener(null);
    tvRechargeOcFreezeUnView = null;
    tvRechargeOcCommissionView.setOnClickListener(null);
    tvRechargeOcCommissionView = null;
    tvRechargeOcPriceView.setOnClickListener(null);
    tvRechargeOcPriceView = null;
    tvRechargeOcRechargeView.setOnClickListener(null);
    tvRechargeOcRechargeView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    llRechargeOcTypeView.setOnClickListener(null);
    llRechargeOcTypeView = null;
    llRechargeOcCountView.setOnClickListener(null);
    llRechargeOcCountView = null;
    llRechargeOcExpiredTimeView.setOnClickListener(null);
    llRechargeOcExpiredTimeView = null;
    llRechargeOcSalespersonView.setOnClickListener(null);
    llRechargeOcSalespersonView = null;
    llRechargeOcMarkView.setOnClickListener(null);
    llRechargeOcMarkView = null;
  }
}

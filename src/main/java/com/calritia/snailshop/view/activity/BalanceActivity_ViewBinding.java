/*
 * Binds the balance screen's views to a BalanceActivity: text fields, a card list, a PayWayView, a
 * divider line, and twelve clickable views. Every clickable view gets a debounced listener that
 * forwards to the activity's one onViewClicked(View) handler, so the activity must tell clicks
 * apart by the view passed in, for example by its id. The constructor fills the activity's fields
 * from the source hierarchy and records each clickable view in its own field here. unbind later
 * nulls the activity's fields and removes those listeners, and it works once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.PayWayView;

public class BalanceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private BalanceActivity target;

  /**
   * Each field ending in ClickView holds a view only so unbind can remove its listener;
   * titleLeftClickView and llBalanceSalespersonClickView have no matching field on the activity.
   */
  private View titleRightClickView;

  private View tvBalanceExpansionClickView;

  private View llBalanceTypeClickView;

  private View llBalanceExpDayClickView;

  private View llBalanceExpireTimeClickView;

  private View tvBalanceCommissionClickView;

  private View tvBalanceMarkClickView;

  private View tvBalancePriceClickView;

  private View tvBalanceRechargeClickView;

  private View tvBalanceGiftPriceClickView;

  private View titleLeftClickView;

  private View llBalanceSalespersonClickView;

  /**
   * Convenience form for an activity whose content view is already set; it searches from the
   * window's decor view.
   */
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted description names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // reset posted by the first one, so a fast double tap on the title's right action reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBalanceName = Utils.findRequiredViewAsType(source, R.id.tv_balance_name, "field 'tvBalanceName'", TextView.class);
    target.tvBalanceInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_balance_info, "field 'tvBalanceInfo'", TextView.class);
    target.rvBalanceCard = Utils.findRequiredViewAsType(source, R.id.rv_balance_card, "field 'rvBalanceCard'", RecyclerView.class);
    // Same pattern as titleRight: one lookup feeds both the typed activity field and the stored
    // view used for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_balance_expansion, "field 'tvBalanceExpansion' and method 'onViewClicked'");
    target.tvBalanceExpansion = Utils.castView(view, R.id.tv_balance_expansion, "field 'tvBalanceExpansion'", TextView.class);
    tvBalanceExpansionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBalanceExpansion = Utils.findRequiredViewAsType(source, R.id.iv_balance_expansion, "field 'ivBalanceExpansion'", ImageView.class);
    target.tvBalanceType = Utils.findRequiredViewAsType(source, R.id.tv_balance_type, "field 'tvBalanceType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_balance_type, "field 'llBalanceType' and method 'onViewClicked'");
    target.llBalanceType = Utils.castView(view, R.id.ll_balance_type, "field 'llBalanceType'", LinearLayout.class);
    llBalanceTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The expiry-day and expire-time rows are both clickable containers; their text views below
    // are bound separately and are not clickable themselves.
    view = Utils.findRequiredView(source, R.id.ll_balance_exp_day, "field 'llBalanceExpDay' and method 'onViewClicked'");
    target.llBalanceExpDay = Utils.castView(view, R.id.ll_balance_exp_day, "field 'llBalanceExpDay'", LinearLayout.class);
    llBalanceExpDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBalanceExpDay = Utils.findRequiredViewAsType(source, R.id.tv_balance_exp_day, "field 'tvBalanceExpDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_balance_expire_time, "field 'llBalanceExpireTime' and method 'onViewClicked'");
    target.llBalanceExpireTime = Utils.castView(view, R.id.ll_balance_expire_time, "field 'llBalanceExpireTime'", LinearLayout.class);
    llBalanceExpireTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBalanceExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_balance_expire_time, "field 'tvBalanceExpireTime'", TextView.class);
    target.tvBalanceClerk = Utils.findRequiredViewAsType(source, R.id.tv_balance_clerk, "field 'tvBalanceClerk'", TextView.class);
    target.tvBalanceSalesperson = Utils.findRequiredViewAsType(source, R.id.tv_balance_salesperson, "field 'tvBalanceSalesperson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_balance_commission, "field 'tvBalanceCommission' and method 'onViewClicked'");
    target.tvBalanceCommission = Utils.castView(view, R.id.tv_balance_commission, "field 'tvBalanceCommission'", TextView.class);
    tvBalanceCommissionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance_mark, "field 'tvBalanceMark' and method 'onViewClicked'");
    target.tvBalanceMark = Utils.castView(view, R.id.tv_balance_mark, "field 'tvBalanceMark'", TextView.class);
    tvBalanceMarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance_price, "field 'tvBalancePrice' and method 'onViewClicked'");
    target.tvBalancePrice = Utils.castView(view, R.id.tv_balance_price, "field 'tvBalancePrice'", TextView.class);
    tvBalancePriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBalancePriceBig = Utils.findRequiredViewAsType(source, R.id.tv_balance_price_big, "field 'tvBalancePriceBig'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_balance_recharge, "field 'tvBalanceRecharge' and method 'onViewClicked'");
    target.tvBalanceRecharge = Utils.castView(view, R.id.tv_balance_recharge, "field 'tvBalanceRecharge'", TextView.class);
    tvBalanceRechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pvBalancePayWay = Utils.findRequiredViewAsType(source, R.id.pv_balance_payway, "field 'pvBalancePayWay'", PayWayView.class);
    // The divider is bound as a plain View with no cast, so any view type under that id is
    // accepted.
    target.lineBalancePrice = Utils.findRequiredView(source, R.id.line_balance_price, "field 'lineBalancePrice'");
    // The gift price row is only stored as a field; the text view inside it is the part that
    // receives clicks.
    target.llBalanceGiftPrice = Utils.findRequiredViewAsType(source, R.id.ll_balance_gift_price, "field 'llBalanceGiftPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_balance_gift_price, "field 'tvBalanceGiftPrice' and method 'onViewClicked'");
    target.tvBalanceGiftPrice = Utils.castView(view, R.id.tv_balance_gift_price, "field 'tvBalanceGiftPrice'", TextView.class);
    tvBalanceGiftPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title back button and the salesperson row are bound only for clicks, so they are fetched
    // with findRequiredView and never stored on the activity.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance_salesperson, "method 'onViewClicked'");
    llBalanceSalespersonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceActivity target = this.target;
    // A second call throws here, before any field is touched, so the activity's view fields are
    // cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the other steps means the binding is already marked released
    // even if a later step throws.
    this.target = null;

    // Nulling the activity's fields means the activity no longer references any view from this
    // layout.
    target.titleName = null;
    target.titleRight = null;
    target.tvBalanceName = null;
    target.tvBalanceInfo = null;
    target.rvBalanceCard = null;
    target.tvBalanceExpansion = null;
    target.ivBalanceExpansion = null;
    target.tvBalanceType = null;
    target.llBalanceType = null;
    target.llBalanceExpDay = null;
    target.tvBalanceExpDay = null;
    target.llBalanceExpireTime = null;
    target.tvBalanceExpireTime = null;
    target.tvBalanceClerk = null;
    target.tvBalanceSalesperson = null;
    target.tvBalanceCommission = null;
    target.tvBalanceMark = null;
    target.tvBalancePrice = null;
    target.tvBalancePriceBig = null;
    target.tvBalanceRecharge = null;
    target.pvBalancePayWay = null;
    target.lineBalancePrice = null;
    target.llBalanceGiftPrice = null;
    target.tvBalanceGiftPrice = null;

    // Removing each listener also drops the reference the anonymous listener holds to the activity
    // through the captured target. The click view fields are assumed non-null here, which holds
    // because the constructor either sets all twelve or throws before the binding exists.
    titleRightClickView.setOnClickListener(null);
    titleRightClickView = null;
    tvBalanceExpansionClickView.setOnClickListener(null);
    tvBalanceExpansionClickView = null;
    llBalanceTypeClickView.setOnClickListener(null);
    llBalanceTypeClickView = null;
    llBalanceExpDayClickView.setOnClickListener(null);
    llBalanceExpDayClickView = null;
    llBalanceExpireTimeClickView.setOnClickListener(null);
    llBalanceExpireTimeClickView = null;
    tvBalanceCommissionClickView.setOnClickListener(null);
    tvBalanceCommissionClickView = null;
    tvBalanceMarkClickView.setOnClickListener(null);
    tvBalanceMarkClickView = null;
    tvBalancePriceClickView.setOnClickListener(null);
    tvBalancePriceClickView = null;
    tvBalanceRechargeClickView.setOnClickListener(null);
    tvBalanceRechargeClickView = null;
    tvBalanceGiftPriceClickView.setOnClickListener(null);
    tvBalanceGiftPriceClickView = null;
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    llBalanceSalespersonClickView.setOnClickListener(null);
    llBalanceSalespersonClickView = null;
  }
}

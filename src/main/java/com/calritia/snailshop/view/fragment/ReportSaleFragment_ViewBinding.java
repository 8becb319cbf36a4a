/*
 * Connects a ReportSaleFragment to the views of its layout and to its click handler. The
 * constructor searches the given source view for each required id and writes the typed views
 * straight into the fragment's fields. It also gives each clickable container its own debouncing
 * listener, which calls the fragment's onViewClicked with the clicked view. The clickable
 * containers live only in this object's fields, which is how unbind reaches them later.
 * Construction must happen once the layout exists. Unbind reverses everything: it nulls the
 * fragment's view fields, removes each listener and refuses a second call.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Through the Unbinder interface, a holder of this object can undo every binding without knowing
 * which fields or listeners were set.
 */
public class ReportSaleFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, set by the constructor and cleared first thing in unbind; a null value
   * marks the bindings as released and makes a second unbind throw.
   */
  private ReportSaleFragment target;

  /**
   * Clickable containers found by the constructor are stored here and nowhere on the fragment,
   * because unbind needs each one to remove its listener. Each stays non-null from construction
   * until unbind, since a missing id makes the constructor throw rather than leave a field null.
   */
  private View llRstDate;

  private View llReportSaleTotalProfit;

  private View llReportSaleTotalCost;

  private View llReportSaleRecharge;

  /**
   * The fl fields from here down hold the other clickable report cells in the same way as the four
   * ll fields above, one per listener the constructor registers, 23 in all.
   */
  private View flReportSalePrice;

  private View flReportSaleActuaPrice;

  private View flReportSaleIncome;

  private View flReportSaleSpending;

  private View flReportSaleTotalProfit;

  private View flReportSaleGoodsProfit;

  private View flReportSaleServiceProfit;

  private View flReportSaleTotalCost;

  private View flReportSaleGoodsCost;

  private View flReportSaleServiceCost;

  private View flReportSaleRecharge;

  private View flReportSaleOnceCardRecharge;

  private View flReportSaleBalanceRecharge;

  private View flReportSaleGiftRecharge;

  private View flReportSaleRefund;

  private View flReportSaleInboundAmount;

  private View flReportSaleVolume;

  private View flReportSaleGiftShoppingCardRecharge;

  private View flReportSaleOutboundAmount;

  /**
   * Source must be a view tree that contains every id used below. The ButterKnife Utils lookups
   * throw an IllegalStateException whose message carries the quoted field or method description
   * when an id is missing. findRequiredViewAsType also fails when the view found is not of the
   * requested class, so a layout change shows up here at bind time.
   */
  public ReportSaleFragment_ViewBinding(final ReportSaleFragment target, View source) {
    // Stored so that unbind can null the same fragment fields later; the listeners below use the
    // parameter instead of this field.
    this.target = target;

    // Scratch variable reused for every clickable lookup: each result is copied into its own field
    // right after the lookup, before the next lookup overwrites it.
    View view;
    // Typed lookups write directly into the fragment's fields, which works because this class
    // shares the fragment's package. Renaming one of those fields, or making it private, breaks
    // this line and its matching line in unbind.
    target.tvRstStartTime = Utils.findRequiredViewAsType(source, R.id.tv_rst_start_time, "field 'tvRstStartTime'", TextView.class);
    target.tvRstEndTime = Utils.findRequiredViewAsType(source, R.id.tv_rst_end_time, "field 'tvRstEndTime'", TextView.class);
    target.flRstDate = Utils.findRequiredViewAsType(source, R.id.fl_rst_date, "field 'flRstDate'", FrameLayout.class);
    target.tvReportSaleChartTip = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_chart_tip, "field 'tvReportSaleChartTip'", TextView.class);
    // The chart is requested as a LineChart from the MPAndroidChart library, so the element with
    // this id in the layout must be a LineChart or a subclass of it.
    target.lcReportSale = Utils.findRequiredViewAsType(source, R.id.lc_report_sale, "field 'lcReportSale'", LineChart.class);
    target.tvReportSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_price, "field 'tvReportSalePrice'", TextView.class);
    target.tvReportSaleActuaPrice = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_actua_price, "field 'tvReportSaleActuaPrice'", TextView.class);
    target.tvReportSaleIncome = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_income, "field 'tvReportSaleIncome'", TextView.class);
    target.tvReportSaleSpending = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_spending, "field 'tvReportSaleSpending'", TextView.class);
    // The icon and detail-container views in this block are only assigned to the fragment. The
    // constructor gives them no listener, so anything that shows, hides or changes them is left to
    // the fragment.
    target.ivReportSaleTotalProfit = Utils.findRequiredViewAsType(source, R.id.iv_report_sale_total_profit, "field 'ivReportSaleTotalProfit'", ImageView.class);
    target.tvReportSaleTotalProfit = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_total_profit, "field 'tvReportSaleTotalProfit'", TextView.class);
    target.tvReportSaleGoodsProfit = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_goods_profit, "field 'tvReportSaleGoodsProfit'", TextView.class);
    target.tvReportSaleServiceProfit = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_service_profit, "field 'tvReportSaleServiceProfit'", TextView.class);
    target.llReportSaleTotalProfitDetail = Utils.findRequiredViewAsType(source, R.id.ll_report_sale_total_profit_detail, "field 'llReportSaleTotalProfitDetail'", LinearLayout.class);
    target.ivReportSaleTotalCost = Utils.findRequiredViewAsType(source, R.id.iv_report_sale_total_cost, "field 'ivReportSaleTotalCost'", ImageView.class);
    target.tvReportSaleTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_total_cost, "field 'tvReportSaleTotalCost'", TextView.class);
    target.tvReportSaleGoodsCost = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_goods_cost, "field 'tvReportSaleGoodsCost'", TextView.class);
    target.tvReportSaleServiceCost = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_service_cost, "field 'tvReportSaleServiceCost'", TextView.class);
    target.llReportSaleTotalCostDetail = Utils.findRequiredViewAsType(source, R.id.ll_report_sale_total_cost_detail, "field 'llReportSaleTotalCostDetail'", LinearLayout.class);
    target.ivReportSaleRecharge = Utils.findRequiredViewAsType(source, R.id.iv_report_sale_recharge, "field 'ivReportSaleRecharge'", ImageView.class);
    target.tvReportSaleRecharge = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_recharge, "field 'tvReportSaleRecharge'", TextView.class);
    target.tvReportSaleOnceCardRecharge = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_once_card_recharge, "field 'tvReportSaleOnceCardRecharge'", TextView.class);
    target.tvReportSaleBalanceRecharge = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_balance_recharge, "field 'tvReportSaleBalanceRecharge'", TextView.class);
    target.tvReportSaleGiftRecharge = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_gift_recharge, "field 'tvReportSaleGiftRecharge'", TextView.class);
    target.tvReportSaleGiftShoppingCardRecharge = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_gift_shopping_card_recharge, "field 'tvReportSaleGiftShoppingCardRecharge'", TextView.class);
    target.llReportSaleRechargeDetail = Utils.findRequiredViewAsType(source, R.id.ll_report_sale_recharge_detail, "field 'llReportSaleRechargeDetail'", LinearLayout.class);
    target.tvReportSaleRefund = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_refund, "field 'tvReportSaleRefund'", TextView.class);
    target.tvReportSaleInboundAmount = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_inbound_amount, "field 'tvReportSaleInboundAmount'", TextView.class);
    target.tvReportSaleOutboundAmount = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_outbound_amount, "field 'tvReportSaleOutboundAmount'", TextView.class);
    // For the two allocation rows, both the LinearLayout container and its TextView are handed to
    // the fragment, unlike the other rows, where only the TextView reaches it.
    target.llReportSaleAllocationInPrice = Utils.findRequiredViewAsType(source, R.id.ll_report_sale_allocation_in_price, "field 'llReportSaleAllocationInPrice'", LinearLayout.class);
    target.tvReportSaleAllocationInPrice = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_allocation_in_price, "field 'tvReportSaleAllocationInPrice'", TextView.class);
    target.llReportSaleAllocationOutPrice = Utils.findRequiredViewAsType(source, R.id.ll_report_sale_allocation_out_price, "field 'llReportSaleAllocationOutPrice'", LinearLayout.class);
    target.tvReportSaleAllocationOutPrice = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_allocation_out_price, "field 'tvReportSaleAllocationOutPrice'", TextView.class);
    target.tvReportSaleVolume = Utils.findRequiredViewAsType(source, R.id.tv_report_sale_volume, "field 'tvReportSaleVolume'", TextView.class);
    // From here on, each clickable container gets the same treatment: look it up, keep it in its
    // own field and attach a fresh listener. All 23 listeners call the same onViewClicked, so the
    // fragment has to tell the sources apart, for example by the clicked view's id, such as
    // R.id.ll_rst_date.
    view = Utils.findRequiredView(source, R.id.ll_rst_date, "method 'onViewClicked'");
    llRstDate = view;
    // ButterKnife's DebouncingOnClickListener turns off click handling after a click and turns it
    // back on in a posted task. A second tap that arrives before that task runs is dropped instead
    // of calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the final constructor parameter captured by this anonymous class, not
        // through this.target, so clearing that field in unbind would not stop the call; removing
        // the listener in unbind is what stops it.
        target.onViewClicked(v);
      }
    });
    // The next three ll containers repeat the date container's pattern, each with its own listener
    // instance.
    view = Utils.findRequiredView(source, R.id.ll_report_sale_total_profit, "method 'onViewClicked'");
    llReportSaleTotalProfit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report_sale_total_cost, "method 'onViewClicked'");
    llReportSaleTotalCost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report_sale_recharge, "method 'onViewClicked'");
    llReportSaleRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fl cells below follow the same lookup, store and listen pattern, in the same order as
    // their field declarations.
    view = Utils.findRequiredView(source, R.id.fl_report_sale_price, "method 'onViewClicked'");
    flReportSalePrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_report_sale_actua_price, "method 'onViewClicked'");
    flReportSaleActuaPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_report_sale_income, "method 'onViewClicked'");
    flReportSaleIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_report_sale_spending, "method 'onViewClicked'");
    flReportSaleSpending = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_report_sale_total_profit, "method 'onViewClicked'");
    flReportSaleTotalProfit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_report_sale_goods_profit, "method 'onViewClicked'");
    flReportSaleGoodsProfit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_report_sale_service_profit, "method 'onViewClicked'");
    flReportSaleServiceProfit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_report_sale_total_cost, "method 'onViewClicked'");
    flReportSaleTotalCost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_report_sale_goods_cost, "method 'onViewClicked'");
    flReportSaleGoodsCost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_report_sale_service_cost, "method 'onViewClicked'");
    flReportSaleServiceCost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_report_sale_recharge, "method 'onViewClicked'");
    flReportSaleRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_report_sale_once_card_recharge, "method 'onViewClicked'");
    flReportSaleOnceCardRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_report_sale_balance_recharge, "method 'onViewClicked'");
    flReportSaleBalanceRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_report_sale_gift_recharge, "method 'onViewClicked'");
    flReportSaleGiftRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_report_sale_refund, "method 'onViewClicked'");
    flReportSaleRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_report_sale_inbound_amount, "method 'onViewClicked'");
    flReportSaleInboundAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_report_sale_volume, "method 'onViewClicked'");
    flReportSaleVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_report_sale_gift_shopping_card_recharge, "method 'onViewClicked'");
    flReportSaleGiftShoppingCardRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_report_sale_outbound_amount, "method 'onViewClicked'");
    flReportSaleOutboundAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor in three steps: clear this.target, null each view field the
   * constructor set on the fragment, then detach and drop each stored clickable view. Calling it
   * on a binding that is already unbound throws IllegalStateException, so it must run at most once
   * per binding.
   */
  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable for the rest of the method after the field is
    // cleared.
    ReportSaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step threw, a repeat call would still
    // report the bindings as cleared instead of running the nulling again.
    this.target = null;

    // Each fragment field assigned in the constructor is nulled here, so the fragment no longer
    // points at views of a layout that is gone. A field added to the constructor needs a matching
    // line in this list, or the old view stays referenced.
    target.tvRstStartTime = null;
    target.tvRstEndTime = null;
    target.flRstDate = null;
    target.tvReportSaleChartTip = null;
    target.lcReportSale = null;
    target.tvReportSalePrice = null;
    target.tvReportSaleActuaPrice = null;
    target.tvReportSaleIncome = null;
    target.tvReportSaleSpending = null;
    target.ivReportSaleTotalProfit = null;
    target.tvReportSaleTotalProfit = null;
    target.tvReportSaleGoodsProfit = null;
    target.tvReportSaleServiceProfit = null;
    target.llReportSaleTotalProfitDetail = null;
    target.ivReportSaleTotalCost = null;
    target.tvReportSaleTotalCost = null;
    target.tvReportSaleGoodsCost = null;
    target.tvReportSaleServiceCost = null;
    target.llReportSaleTotalCostDetail = null;
    target.ivReportSaleRecharge = null;
    target.tvReportSaleRecharge = null;
    target.tvReportSaleOnceCardRecharge = null;
    target.tvReportSaleBalanceRecharge = null;
    target.tvReportSaleGiftRecharge = null;
    target.tvReportSaleGiftShoppingCardRecharge = null;
    target.llReportSaleRechargeDetail = null;
    target.tvReportSaleRefund = null;
    target.tvReportSaleInboundAmount = null;
    target.tvReportSaleOutboundAmount = null;
    target.llReportSaleAllocationInPrice = null;
    target.tvReportSaleAllocationInPrice = null;
    target.llReportSaleAllocationOutPrice = null;
    target.tvReportSaleAllocationOutPrice = null;
    target.tvReportSaleVolume = null;

    // The listener is removed before the field is nulled because each listener captures the
    // fragment: left in place, the view would keep the fragment reachable, and a click on it would
    // still reach onViewClicked. These calls never meet a null field, since the constructor either
    // stored every one or threw.
    llRstDate.setOnClickListener(null);
    llRstDate = null;
    llReportSaleTotalProfit.setOnClickListener(null);
    llReportSaleTotalProfit = null;
    llReportSaleTotalCost.setOnClickListener(null);
    llReportSaleTotalCost = null;
    llReportSaleRecharge.setOnClickListener(null);
    llReportSaleRecharge = null;
    flReportSalePrice.setOnClickListener(null);
    flReportSalePrice = null;
    flReportSaleActuaPrice.setOnClickListener(null);
    flReportSaleActuaPrice = null;
    flReportSaleIncome.setOnClickListener(null);
    flReportSaleIncome = null;
    flReportSaleSpending.setOnClickListener(null);
    flReportSaleSpending = null;
    flReportSaleTotalProfit.setOnClickListener(null);
    flReportSaleTotalProfit = null;
    flReportSaleGoodsProfit.setOnClickListener(null);
    flReportSaleGoodsProfit = null;
    flReportSaleServiceProfit.setOnClickListener(null);
    flReportSaleServiceProfit = null;
    flReportSaleTotalCost.setOnClickListener(null);
    flReportSaleTotalCost = null;
    flReportSaleGoodsCost.setOnClickListener(null);
    flReportSaleGoodsCost = null;
    flReportSaleServiceCost.setOnClickListener(null);
    flReportSaleServiceCost = null;
    flReportSaleRecharge.setOnClickListener(null);
    flReportSaleRecharge = null;
    flReportSaleOnceCardRecharge.setOnClickListener(null);
    flReportSaleOnceCardRecharge = null;
    flReportSaleBalanceRecharge.setOnClickListener(null);
    flReportSaleBalanceRecharge = null;
    flReportSaleGiftRecharge.setOnClickListener(null);
    flReportSaleGiftRecharge = null;
    flReportSaleRefund.setOnClickListener(null);
    flReportSaleRefund = null;
    flReportSaleInboundAmount.setOnClickListener(null);
    flReportSaleInboundAmount = null;
    flReportSaleVolume.setOnClickListener(null);
    flReportSaleVolume = null;
    flReportSaleGiftShoppingCardRecharge.setOnClickListener(null);
    flReportSaleGiftShoppingCardRecharge = null;
    // The last pair mirrors the last listener the constructor added; this list of stored views has
    // to match that list entry for entry.
    flReportSaleOutboundAmount.setOnClickListener(null);
    flReportSaleOutboundAmount = null;
  }
}

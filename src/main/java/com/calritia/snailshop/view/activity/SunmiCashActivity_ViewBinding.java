/*
 * Binds the cash-register screen's views from a root view into fields of SunmiCashActivity and
 * routes clicks on six of them to its onViewClicked method, which tells the source apart by the
 * view passed in. The constructor does every lookup at once. unbind later clears the activity's
 * view fields and detaches each listener, and it can run only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.view.customview.SwitcherTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SunmiCashActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private SunmiCashActivity target;

  /**
   * Each view* field keeps a clickable view so unbind can remove its listener, including a view
   * that has no matching field in the activity.
   */
  private View viewSunmiCashBack;

  private View viewSunmiCashClient;

  private View viewSunmiCashScan;

  private View viewSunmiCashClear;

  private View viewSunmiCashOrder;

  private View viewSunmiCashActivity;

  public SunmiCashActivity_ViewBinding(SunmiCashActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order below against the given root; the first missing or wrongly typed view
   * stops the constructor with an exception, leaving later fields unset.
   */
  public SunmiCashActivity_ViewBinding(final SunmiCashActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw with the quoted description in its message, so a layout
    // without this view fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_sunmi_cash_back, "field 'tvSunmiCashBack' and method 'onViewClicked'");
    target.tvSunmiCashBack = Utils.castView(view, R.id.tv_sunmi_cash_back, "field 'tvSunmiCashBack'", AppCompatTextView.class);
    viewSunmiCashBack = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the tapped view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are looked up and cast in one step, without a listener.
    target.tvSunmiCashActivity = Utils.findRequiredViewAsType(source, R.id.tv_sunmi_cash_activity, "field 'tvSunmiCashActivity'", SwitcherTextView.class);
    target.tvSunmiCashNotice = Utils.findRequiredViewAsType(source, R.id.tv_sunmi_cash_notice, "field 'tvSunmiCashNotice'", SwitcherTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sunmi_cash_client, "field 'tvSunmiCashClient' and method 'onViewClicked'");
    target.tvSunmiCashClient = Utils.castView(view, R.id.tv_sunmi_cash_client, "field 'tvSunmiCashClient'", AppCompatTextView.class);
    viewSunmiCashClient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvSunmiCashCategory = Utils.findRequiredViewAsType(source, R.id.rv_sunmi_cash_category, "field 'rvSunmiCashCategory'", RecyclerView.class);
    target.edSunmiCashSearch = Utils.findRequiredViewAsType(source, R.id.ed_sunmi_cash_search, "field 'edSunmiCashSearch'", ClearEditText.class);
    target.rvSunmiCashCategoryS = Utils.findRequiredViewAsType(source, R.id.rv_sunmi_cash_category_s, "field 'rvSunmiCashCategoryS'", RecyclerView.class);
    target.rvSunmiCashProduct = Utils.findRequiredViewAsType(source, R.id.rv_sunmi_cash_product, "field 'rvSunmiCashProduct'", RecyclerView.class);
    target.srlSunmiCashRefresh = Utils.findRequiredViewAsType(source, R.id.srl_sunmi_cash_refresh, "field 'srlSunmiCashRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sunmi_cash_scan, "field 'tvSunmiCashScan' and method 'onViewClicked'");
    target.tvSunmiCashScan = Utils.castView(view, R.id.tv_sunmi_cash_scan, "field 'tvSunmiCashScan'", AppCompatTextView.class);
    viewSunmiCashScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSunmiCashTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_sunmi_cash_total_count, "field 'tvSunmiCashTotalCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sunmi_cash_clear, "field 'tvSunmiCashClear' and method 'onViewClicked'");
    target.tvSunmiCashClear = Utils.castView(view, R.id.tv_sunmi_cash_clear, "field 'tvSunmiCashClear'", AppCompatTextView.class);
    viewSunmiCashClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvSunmiCashCart = Utils.findRequiredViewAsType(source, R.id.rv_sunmi_cash_cart, "field 'rvSunmiCashCart'", RecyclerView.class);
    target.tvSunmiCashTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_sunmi_cash_total_price, "field 'tvSunmiCashTotalPrice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sunmi_cash_order, "field 'tvSunmiCashOrder' and method 'onViewClicked'");
    target.tvSunmiCashOrder = Utils.castView(view, R.id.tv_sunmi_cash_order, "field 'tvSunmiCashOrder'", AppCompatTextView.class);
    viewSunmiCashOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This container is bound only for clicks; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.ll_sunmi_cash_activity, "method 'onViewClicked'");
    viewSunmiCashActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SunmiCashActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binding no longer holds the activity even if a later
    // step fails.
    this.target = null;

    // Nulling the view fields lets the views be released while the activity object lives on; code
    // that touches these fields after unbind will see null.
    target.tvSunmiCashBack = null;
    target.tvSunmiCashActivity = null;
    target.tvSunmiCashNotice = null;
    target.tvSunmiCashClient = null;
    target.rvSunmiCashCategory = null;
    target.edSunmiCashSearch = null;
    target.rvSunmiCashCategoryS = null;
    target.rvSunmiCashProduct = null;
    target.srlSunmiCashRefresh = null;
    target.tvSunmiCashScan = null;
    target.tvSunmiCashTotalCount = null;
    target.tvSunmiCashClear = null;
    target.rvSunmiCashCart = null;
    target.tvSunmiCashTotalPrice = null;
    target.tvSunmiCashOrder = null;

    // Removing each listener drops the view's link to the anonymous listener, which holds the
    // activity.
    viewSunmiCashBack.setOnClickListener(null);
    viewSunmiCashBack = null;
    viewSunmiCashClient.setOnClickListener(null);
    viewSunmiCashClient = null;
    viewSunmiCashScan.setOnClickListener(null);
    viewSunmiCashScan = null;
    viewSunmiCashClear.setOnClickListener(null);
    viewSunmiCashClear = null;
    viewSunmiCashOrder.setOnClickListener(null);
    viewSunmiCashOrder = null;
    viewSunmiCashActivity.setOnClickListener(null);
    viewSunmiCashActivity = null;
  }
}
